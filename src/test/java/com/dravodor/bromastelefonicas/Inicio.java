/*
 * Starts the local joke server on the URL from R.string.principal and runs MainActivity through
 * its full lifecycle. It then waits until either the list adapter is set or a toast appears. It
 * prints the action bar title, any toast, and one "titulo | autor" line per joke. The server is
 * stopped in the finally block even when the wait fails.
 */
package com.dravodor.bromastelefonicas;

import static com.dravodor.bromastelefonicas.MainActivityTest.esperar;

import android.support.v7.widget.RecyclerView;

import com.dravodor.bromastelefonicas.Adaptador.Adaptador;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import servidor.ServidorBromas;

/**
 * The app's start here, not part of the test run: serves the data file named by -Dbromas, launches
 * the launcher activity under Robolectric and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        // Without the property the data file is stubs/bromas.json, resolved against the working
        // directory.
        HttpServer servidor = ServidorBromas.iniciar(
                RuntimeEnvironment.getApplication().getString(R.string.principal),
                Paths.get(System.getProperty("bromas", "stubs/bromas.json")));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // esperar asserts at the end, so this fails after roughly five seconds if neither a
            // list nor an error toast shows up.
            esperar(() -> activity.recyclerView.getAdapter() != null || ShadowToast.shownToastCount() > 0);
            System.out.println("== " + activity.getSupportActionBar().getTitle());
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println(ShadowToast.getTextOfLatestToast());
            }
            RecyclerView lista = activity.recyclerView;
            // The null check ends the loop at once when loading failed and no adapter was ever
            // set.
            for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getItemCount(); i++) {
                // Each row gets a fresh holder of view type 0 that the adapter binds directly, so
                // no layout pass is needed to read its text.
                Adaptador.ContentViewHolder fila = (Adaptador.ContentViewHolder) lista.getAdapter().createViewHolder(lista, 0);
                lista.getAdapter().bindViewHolder(fila, i);
                System.out.println(fila.titulo.getText() + " | " + fila.autor.getText());
            }
        } finally {
            servidor.stop(0);
        }
    }
}
