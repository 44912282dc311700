/*
 * Builds Anuncio with one fixed joke and checks its timed move to Detalles and its two ways back
 * to MainActivity. conBroma builds that intent and is shared with DetallesTest.
 */
package com.dravodor.bromastelefonicas.Vistas;

import static com.dravodor.bromastelefonicas.MainActivityTest.assertAbreDetalles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravodor.bromastelefonicas.MainActivity;
import com.dravodor.bromastelefonicas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnuncioTest {

    static Intent conBroma(Class<?> pantalla) {
        return new Intent(RuntimeEnvironment.getApplication(), pantalla).putExtra("link", "vid42")
                .putExtra("letra", "Hola, ¿es la pizzería?").putExtra("titulo", "Pizza fría").putExtra("autor", "Rosa");
    }

    @Test
    public void abreDetallesTrasCincoSegundos() {
        Anuncio activity = Robolectric.buildActivity(Anuncio.class, conBroma(Anuncio.class)).setup().get();
        // The toast shows the title in upper case after the fixed prefix.
        assertEquals("ESPERE, CARGANDO...PIZZA FRÍA", ShadowToast.getTextOfLatestToast());
        // Nothing has started after four seconds and Detalles starts after five, so the delay lies
        // between the two.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertAbreDetalles(shadowOf(activity).getNextStartedActivity(), "vid42", "Hola, ¿es la pizzería?", "Pizza fría", "Rosa");
    }

    @Test
    public void vuelveAlInicio() {
        ActivityController<Anuncio> pantalla = Robolectric.buildActivity(Anuncio.class, conBroma(Anuncio.class)).setup();
        Anuncio activity = pantalla.get();
        activity.findViewById(R.id.homecito).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back starts MainActivity with CLEAR_TOP and NEW_TASK and finishes this screen.
        activity.onBackPressed();
        Intent inicio = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, inicio.getFlags());
        assertTrue(activity.isFinishing());
        // Once the screen is destroyed, letting the five seconds pass must start nothing more.
        pantalla.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
