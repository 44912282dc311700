/*
 * Main screen: fetches the song list over HTTP with Retrofit, shows it in a RecyclerView through
 * Adaptador, and filters it from a search box in the action bar. onCreate starts the request, then
 * binds views and loads a banner ad. The response callback builds the adapter, so until it arrives
 * adaptador is null and searches are ignored. A non-cancelable progress dialog covers the screen
 * from the request until either callback hides it. Back must be pressed twice within 3000 ms to
 * leave.
 */
package com.dravodor.bromastelefonicas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravodor.bromastelefonicas.Adaptador.Adaptador;
import com.dravodor.bromastelefonicas.Letras.Letricas;
import com.dravodor.bromastelefonicas.Modelos.Modelo;
import com.dravodor.bromastelefonicas.Servicio.Inters;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {

    /**
     * The list from the last response; null when the response carries no body, such as on an HTTP
     * error status.
     */
    List<Modelo> ContenidoFull;
    ProgressDialog miDialogo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Adaptador adaptador;
    LinearLayoutManager linearManager;
    /**
     * True for 3000 ms after a back press; a second press in that window exits.
     */
    boolean presion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is only enqueued here; its callback runs on the main thread after onCreate
        // returns, by which time ButterKnife.bind below has set recyclerView.
        ObtenerInfo();
        ButterKnife.bind(this);
        AdView miAD = findViewById(R.id.banner);
        AdRequest adRespuesta = new AdRequest.Builder().build();
        miAD.loadAd(adRespuesta);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        SpannableString spa = new SpannableString(getResources().getString(R.string.app_name));
        // The span covers the whole title, from 0 to its length, so the action bar draws every
        // character in the regular font.
        spa.setSpan(new Letricas("", Typeface.createFromAsset(getAssets(), getResources().getString(R.string.regular))), 0, spa.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spa);

    }

    @Override
    protected void onDestroy() {
        // The callbacks only hide the dialog, so its window is released here.
        miDialogo.dismiss();
        super.onDestroy();
    }

    //region Menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.buscando, menu);
        // The search item's action view is the support SearchView; the query listener is attached
        // each time the menu is created.
        MenuItem search = menu.findItem(R.id.busqueda);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        search(searchView);
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens while typing.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters the list by title, once the list has loaded. Returning
                // true marks the change as handled.
                if (adaptador != null) {
                    adaptador.getFilter().filter(newText);
                }
                return true;
            }
        });
    }
    //endregion

    //region Boton regresar dos veces
    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast, sets presion and posts the reset; a press at
        // 1500 ms sends the user home, finishes and ends the process; a press at 3500 ms finds
        // presion already cleared and starts a new window.
        if (presion) {
            // A HOME intent brings the launcher forward before the activity finishes.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            System.exit(0);
        }
        Toast.makeText(this, "Presiona nuevamente para salir.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presion = false;
            }
        }, 3000);
        presion = true;
    }
    //endregion

    //region Obtener info
    public void ObtenerInfo() {
        // The base URL comes from a string resource; Inters supplies the endpoint path relative to
        // it.
        String principal = getApplicationContext().getResources().getString(R.string.principal);
        miDialogo = new ProgressDialog(this);
        miDialogo.setCancelable(false);
        miDialogo.setMessage("Espere...cargando canciones.");
        miDialogo.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(principal)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Inters service = retrofit.create(Inters.class);
        Call<List<Modelo>> llamar = service.getContenido();
        // enqueue runs the call off the main thread and delivers onResponse or onFailure back on
        // it.
        llamar.enqueue(new Callback<List<Modelo>>() {
            @Override
            public void onResponse(Call<List<Modelo>> call, Response<List<Modelo>> response) {
                // onResponse fires for any HTTP status; on an error status the body is null and
                // the adapter reports zero items.
                ContenidoFull = response.body();
                linearManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(linearManager);
                // The adapter keeps this application context for building interstitials; it
                // launches Detalles from the tapped row's own context instead.
                adaptador = new Adaptador(ContenidoFull, getApplicationContext());
                recyclerView.setAdapter(adaptador);
                // Tells RecyclerView that changes to the content do not change its size.
                recyclerView.setHasFixedSize(true);
                miDialogo.hide();

            }

            @Override
            public void onFailure(Call<List<Modelo>> call, Throwable t) {
                // On a network or parse failure adaptador stays null, so the list is empty and
                // search does nothing.
                miDialogo.hide();
                Toast.makeText(getApplicationContext(), "Conectate a Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //endregion
}
