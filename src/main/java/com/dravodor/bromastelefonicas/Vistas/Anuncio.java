/*
 * Interstitial screen between the list and Detalles. It reads four string extras, requests an ad
 * and shows it once loaded, and starts Detalles with the same extras on a fixed 5000 ms timer. The
 * ad and the timer run independently, so Detalles opens after 5000 ms whether or not the ad was
 * shown. The Handler field ties the timer to onDestroy. The home button and the back key both go
 * to MainActivity.
 */
package com.dravodor.bromastelefonicas.Vistas;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dravodor.bromastelefonicas.MainActivity;
import com.dravodor.bromastelefonicas.R;

/**
 * Loads an interstitial and shows it as soon as it loads. After 5000 ms it opens Detalles with the
 * same four extras, unless the screen is destroyed first.
 */
public class Anuncio extends AppCompatActivity {
    /**
     * Static fields hold the latest screen's values; each onCreate overwrites them before the
     * timer reads VIDEO_ID.
     */
    private static String VIDEO_ID;
    private InterstitialAd inter;
    private final Handler espera = new Handler();
    public static Bundle bundle;
    String letra;
    String titulo;
    String autor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anuncio);
        ButterKnife.bind(this);


        // The launching intent must carry link, letra, titulo and autor as strings; for a missing
        // key getString returns null and the toString call throws.
        bundle = getIntent().getExtras();
        VIDEO_ID = bundle.getString("link").toString();
        letra = bundle.getString("letra").toString();
        titulo = bundle.getString("titulo").toString();
        autor = bundle.getString("autor").toString();

        Toast.makeText(Anuncio.this,"ESPERE, CARGANDO..."+titulo.toUpperCase(),Toast.LENGTH_LONG).show();
        AdRequest adR = new AdRequest.Builder().build();
        inter = new InterstitialAd(this);
        inter.setAdUnitId(getString(R.string.inter));
        inter.loadAd(adR);

        // Only loading is handled; closing or failing needs no handler here, because the timer
        // alone moves on.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                displayInterstitial();

            }
        });
        // Posted to the main thread's Handler, so it runs 5000 ms later unless onDestroy removes
        // it first.
        espera.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Anuncio.this, Detalles.class);
                intent.putExtra("link", VIDEO_ID);
                intent.putExtra("letra",letra);
                intent.putExtra("titulo",titulo);
                intent.putExtra("autor",autor);
                startActivity(intent);

            }
        },5000);


    }

    @Override
    protected void onDestroy() {
        // Leaving the screen cancels the pending start of Detalles.
        espera.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.homecito)
    public void RegresarInicio(){
        // This screen is not finished here, so this click does not cancel the pending timer.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    public void displayInterstitial() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing MainActivity by removing screens above
        // it; finish also destroys this screen, which cancels the timer.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        finish();
        startActivity(intent);

    }
}
