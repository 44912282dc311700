/*
 * Each test serves a two-joke JSON file through the local joke server and drives MainActivity
 * under Robolectric. The tests cover loading the list, failing without data or without a server,
 * filtering by search, the double back press, and opening a joke with or without an interstitial.
 * setUp and tearDown own the temp file, the server and the static ad flag. esperar and
 * assertAbreDetalles are reused by other test classes.
 */
package com.dravodor.bromastelefonicas;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravodor.bromastelefonicas.Letras.Letricas;
import com.dravodor.bromastelefonicas.Vistas.Detalles;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import servidor.ServidorBromas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Path datos;
    private HttpServer servidor;

    @Before
    public void setUp() throws Exception {
        datos = Files.createTempFile("bromas", ".json");
        // Row 0 is "Broma Abierta" by Ana and row 1 is "El Cartero" by Beto; the positions and
        // extras asserted below depend on this order.
        Files.writeString(datos, "[{\"titulo\":\"Broma Abierta\",\"autor\":\"Ana\",\"link\":\"v1\",\"letra\":\"l1\"},"
                + "{\"titulo\":\"El Cartero\",\"autor\":\"Beto\",\"link\":\"v2\",\"letra\":\"l2\"}]");
        servidor = ServidorBromas.iniciar(RuntimeEnvironment.getApplication().getString(R.string.principal), datos);
    }

    @After
    public void tearDown() throws Exception {
        servidor.stop(0);
        Files.deleteIfExists(datos);
        // The stub's served flag is static, so without this reset a served ad would carry over
        // into later tests.
        InterstitialAd.setServed(false);
    }

    /** Idles the main looper until the condition holds, while other threads answer. */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep, about five seconds, so the network thread can
        // answer. Each round idles the main looper so posted callbacks run. The final assert fails
        // the test on timeout.
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condicion.getAsBoolean());
    }

    private MainActivity abrirConLista() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A set adapter marks the end of loading, whether or not it holds rows.
        esperar(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    private static String fila(MainActivity activity, int posicion, int id) {
        RecyclerView lista = activity.recyclerView;
        // Measuring and laying out at 1000 by 2000 creates the row holders; without this,
        // findViewHolderForAdapterPosition finds none.
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 2000);
        return ((TextView) lista.findViewHolderForAdapterPosition(posicion).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraLasBromasDelServidor() throws Exception {
        MainActivity activity = abrirConLista();
        ProgressDialog dialogo = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Espere...cargando canciones.", shadowOf(dialogo).getMessage());
        assertFalse(dialogo.isShowing());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Broma Abierta", fila(activity, 0, R.id.titulo));
        assertEquals("Beto", fila(activity, 1, R.id.autor));
        assertTrue(activity.findViewById(R.id.banner) instanceof AdView);
        Spanned titulo = (Spanned) activity.getSupportActionBar().getTitle();
        assertEquals(activity.getString(R.string.app_name), titulo.toString());
        // Exactly one Letricas span covers the whole title, so the action bar shows styled text
        // rather than a plain string.
        assertEquals(1, titulo.getSpans(0, titulo.length(), Letricas.class).length);
    }

    @Test
    public void sinServidorAvisaYNoMuestraFilas() throws Exception {
        // With the file gone the server answers 500, and the activity still sets an adapter, only
        // an empty one.
        Files.delete(datos);
        MainActivity conError = abrirConLista();
        assertEquals(0, conError.recyclerView.getAdapter().getItemCount());

        // With the server stopped the connection itself fails, which shows the toast and leaves
        // the adapter null, unlike the 500 case.
        servidor.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> "Conectate a Internet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, activity.recyclerView.getAdapter());
        // Typing a query while no adapter is set must not throw.
        buscador(activity.getWindow().getDecorView()).setQuery("broma", false);
    }

    /**
     * Searches depth-first through the view tree and returns the first SearchView found, or null.
     */
    private static SearchView buscador(View vista) {
        if (vista instanceof SearchView) {
            return (SearchView) vista;
        }
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            SearchView encontrado = buscador(((ViewGroup) vista).getChildAt(i));
            if (encontrado != null) {
                return encontrado;
            }
        }
        return null;
    }

    @Test
    public void buscaPorTitulo() throws Exception {
        MainActivity activity = abrirConLista();
        SearchView buscador = buscador(activity.getWindow().getDecorView());
        RecyclerView.Adapter<?> adaptador = activity.recyclerView.getAdapter();
        buscador.setQuery("CARTERO", false);
        // Matching ignores case: "CARTERO" finds "El Cartero", and the empty query brings both
        // rows back.
        esperar(() -> adaptador.getItemCount() == 1);
        assertEquals("El Cartero", fila(activity, 0, R.id.titulo));
        buscador.setQuery("", false);
        esperar(() -> adaptador.getItemCount() == 2);
    }

    @Test
    public void salirPideDosPulsaciones() throws Exception {
        MainActivity activity = abrirConLista();
        activity.onBackPressed();
        assertEquals("Presiona nuevamente para salir.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Three seconds later the first press no longer counts, so the second press shows the
        // prompt again instead of finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void abrirBromaSinAnuncio() throws Exception {
        MainActivity activity = abrirConLista();
        // Called only for its layout pass, so that row 0 has a holder to click.
        fila(activity, 0, R.id.titulo);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowToast.showedToast("ESPERE, CARGANDO..."));
        assertTrue(ShadowToast.showedToast("Broma Abierta - Ana"));
        // The stub reports the failed ad load on the main looper, so idling runs it; the Detalles
        // intent is then checked against row 0's extras.
        shadowOf(getMainLooper()).idle();
        assertEquals("No se pudo cargar el anuncio...", ShadowToast.getTextOfLatestToast());
        assertAbreDetalles(shadowOf(activity).getNextStartedActivity(), "v1", "l1", "Broma Abierta", "Ana");
    }

    @Test
    public void abrirBromaConAnuncioTrasCerrarlo() throws Exception {
        InterstitialAd.setServed(true);
        MainActivity activity = abrirConLista();
        fila(activity, 1, R.id.titulo);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the stub's posted load and close callbacks; no failure toast may appear, and
        // Detalles still opens with row 1's extras.
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("No se pudo cargar el anuncio..."));
        assertAbreDetalles(shadowOf(activity).getNextStartedActivity(), "v2", "l2", "El Cartero", "Beto");
    }

    /**
     * Checks the target class and each of the four extras by its exact key; a missing extra
     * compares as null.
     */
    public static void assertAbreDetalles(Intent intent, String link, String letra, String titulo, String autor) {
        assertNotNull(intent);
        assertEquals(Detalles.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("link"));
        assertEquals(letra, intent.getStringExtra("letra"));
        assertEquals(titulo, intent.getStringExtra("titulo"));
        assertEquals(autor, intent.getStringExtra("autor"));
    }
}
