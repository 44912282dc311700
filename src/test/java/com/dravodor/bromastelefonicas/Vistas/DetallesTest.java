/*
 * Builds Detalles with AnuncioTest's joke and checks the title line, the banner and the video
 * player. The YouTubePlayerView stub shows the cued id as text, and its static failure reason
 * makes the next initialize fail, so tearDown must clear it.
 */
package com.dravodor.bromastelefonicas.Vistas;

import static android.os.Looper.getMainLooper;
import static com.dravodor.bromastelefonicas.Vistas.AnuncioTest.conBroma;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dravodor.bromastelefonicas.R;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetallesTest {

    @After
    public void tearDown() {
        YouTubePlayerView.setFailure(null);
    }

    private static String video(Activity activity) {
        // The player's initialize answer is posted, so the looper is idled before reading the cued
        // id.
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.youtubeR)).getText().toString();
    }

    @Test
    public void muestraTituloYCargaElVideo() {
        Detalles activity = Robolectric.buildActivity(Detalles.class, conBroma(Detalles.class)).setup().get();
        assertEquals("Pizza fría - Rosa", activity.tituloAutor.getText().toString());
        // A non-default typeface shows that the title line gets its own font.
        assertNotEquals(Typeface.DEFAULT, activity.tituloAutor.getTypeface());
        assertTrue(activity.findViewById(R.id.banner) instanceof AdView);
        assertEquals("vid42", video(activity));
    }

    @Test
    public void reintentaTrasRecuperarse() {
        YouTubePlayerView.setFailure(YouTubeInitializationResult.SERVICE_MISSING);
        Detalles activity = Robolectric.buildActivity(Detalles.class, conBroma(Detalles.class)).setup().get();
        // Empty text means no video was cued after the failed start.
        assertEquals("", video(activity));
        assertEquals("Error al reproducir el video (SERVICE_MISSING)", ShadowToast.getTextOfLatestToast());
        // SERVICE_MISSING counts as recoverable in the stub, so an error dialog is shown besides
        // the toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        YouTubePlayerView.setFailure(null);
        // A result for request code 1 makes Detalles start the player again; with the failure
        // cleared the video is cued this time.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("vid42", video(activity));
    }
}
