// Stand-in for the joke server behind R.string.principal: answers GET /nbromas.php with the JSON
// list of jokes (titulo, autor, link, letra) read from a data file, on the host and port of that URL;
// an error 500 while the file can't be read.
package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public class ServidorBromas {

    public static HttpServer iniciar(String principal, Path datos) throws IOException {
        URI uri = URI.create(principal);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "nbromas.php", exchange -> {
            if (!Files.isReadable(datos)) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(datos);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
