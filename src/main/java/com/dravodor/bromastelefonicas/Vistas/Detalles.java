/*
 * Detail screen for one item. It reads the link, title and author extras, shows "title - author"
 * in the regular font, loads a banner ad and initialises a YouTube player fragment with the
 * developer key. On success the player cues the video whose id is the link extra. On failure, a
 * recoverable error shows a dialog whose result retries initialisation, and every failure shows a
 * toast naming the reason.
 */
package com.dravodor.bromastelefonicas.Vistas;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dravodor.bromastelefonicas.R;

public class Detalles extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Key passed to every initialize call, both at startup and on retry.
     */
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final long GAME_LENGTH_MILLISECONDS = 3000;
    /**
     * Request code for the recovery dialog. onActivityResult compares against it before retrying
     * initialisation.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Static, so each onCreate overwrites the values; onInitializationSuccess reads VIDEO_ID
     * later.
     */
    public static Bundle bundle;
    private static String VIDEO_ID;
    String letra;
    @BindView(R.id.tituloAutor)
    TextView tituloAutor;
String titulo;
    String autor;
    YouTubePlayerFragment youTubePlayerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        // The link extra is used as the YouTube video id; link, titulo and autor must all be
        // present, or toString throws on the null from getString.
        VIDEO_ID = bundle.getString("link").toString();
        titulo = bundle.getString("titulo").toString();
        autor = bundle.getString("autor").toString();
        tituloAutor.setText(titulo+" - "+autor);
        AdView miAD = findViewById(R.id.banner);
        AdRequest adRespuesta = new AdRequest.Builder().build();
        miAD.loadAd(adRespuesta);
        tituloAutor.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.regular)));
        // The fragment is found in the layout by the id youtubeR; initialize reports back to this
        // activity through the OnInitializedListener callbacks below.
        youTubePlayerFragment  = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeR);
        youTubePlayerFragment.initialize(DEVELOPER_KEY, this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider paramProvider,
                                        YouTubeInitializationResult errorReason) {
        // Only recoverable errors get a dialog; its result returns through onActivityResult with
        // RECOVERY_DIALOG_REQUEST.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }

        // %1$s inserts the reason's toString, so the toast ends with the error name in
        // parentheses.
        String errorMensaje = String.format("Error al reproducir el video (%1$s)", errorReason.toString());
        Toast.makeText(this, errorMensaje, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video, so cueing happens only on a fresh start;
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the resultCode once the recovery dialog returns.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
    }

    /**
     * Provider used for the retry, looked up by the same youtubeR id.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtubeR);
    }
}
