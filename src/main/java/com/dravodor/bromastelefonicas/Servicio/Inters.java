/*
 * Retrofit interface with one GET to nbromas.php under the base URL; the Gson converter set on the
 * builder parses the JSON array into a list of Modelo.
 */
package com.dravodor.bromastelefonicas.Servicio;

import com.dravodor.bromastelefonicas.Modelos.Modelo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Inters {

    @GET("nbromas.php")
    Call<List<Modelo>> getContenido();

}
