package com.dravodor.bromastelefonicas.Modelos;

/**
 * One joke of the server's list. Gson fills the fields from the JSON keys of the same names.
 */
public class Modelo {

    String titulo;
    String autor;
    String link;
    String letra;

    public String getTitulo() {
        return titulo;
    }

    public String getAutor() {
        return autor;
    }

    public String getLink() {
        return link;
    }

    public String getLetra() {
        return letra;
    }
}
