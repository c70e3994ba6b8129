package lorverio.cuandollega.smplomasdezamora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.widget.ListView;

import lorverio.cuandollega.smplomasdezamora.clases.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Each call takes the next started intent off the shadow. If nothing was started, intent is
     * null and the test fails with a NullPointerException.
     */
    private static Intent siguiente(Activity actividad, Class<?> esperada) {
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void laPrimeraVezMuestraLaAyudaYContinuarLlevaALasLineas() throws Exception {
        Pruebas.conServidor();
        // This test saves no preference, so Main finishes at once and opens the help.
        Main primera = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(primera.isFinishing());
        Intent ayuda = siguiente(primera, Presentacion.class);
        assertEquals("Main", ayuda.getStringExtra("irA"));

        Presentacion presentacion = Robolectric.buildActivity(Presentacion.class, ayuda).setup().get();
        presentacion.findViewById(R.id.btnSkip).performClick();
        // Continue saved "false", so this Main gets past the check and runs the fetch inline.
        Main main = Robolectric.buildActivity(Main.class, siguiente(presentacion, Main.class)).setup().get();
        assertFalse(main.isFinishing());

        ListView lineas = main.getListView();
        assertEquals(3, lineas.getAdapter().getCount());
        assertEquals("Línea 502", lineas.getAdapter().getItem(1));
        // Clicking row 1 goes through listaLineas to code 502.
        lineas.performItemClick(null, 1, 1);
        Intent mapa = siguiente(main, MapaSoloRecorrido.class);
        assertEquals(502, mapa.getIntExtra("CODIGOLINEA", 0));
        assertEquals("Línea 502", mapa.getStringExtra("DESCRIPCIONLINEA"));
        assertEquals("Main", mapa.getStringExtra("activityorigen"));
    }

    @Test
    public void losBotonesAbrenLosPuntosDeRecargaYLaAyuda() throws Exception {
        Pruebas.conServidor();
        // Saving "false" first skips the redirect to the help.
        Util.SavePreferences("PRESENTACION", "false", RuntimeEnvironment.getApplication());
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        main.findViewById(R.id.btnPuntosRecarga).performClick();
        PuntosDeRecargaActivity puntos = Robolectric.buildActivity(PuntosDeRecargaActivity.class,
                siguiente(main, PuntosDeRecargaActivity.class)).setup().get();
        // The three rows come from puntos_recarga.json, which Main read into the shared static
        // list.
        assertEquals(3, puntos.getListView().getAdapter().getCount());
        assertEquals("Kiosco Laprida", Main.arrayList_puntosRecarga.get(1).getNombrePuntoRecarga());

        main.findViewById(R.id.btnAyuda).performClick();
        Presentacion ayuda = Robolectric.buildActivity(Presentacion.class, siguiente(main, Presentacion.class)).setup().get();
        ayuda.findViewById(R.id.btnSkip).performClick();
        // Opened with irA "finish", the help just closes on Continue.
        assertTrue(ayuda.isFinishing());
    }

    @Test
    public void sinServidorMuestraElError() throws Exception {
        Pruebas.sinServidor();
        Util.SavePreferences("PRESENTACION", "false", RuntimeEnvironment.getApplication());
        // Nothing answers on the proxied port, so the fetch returns null and onPostExecute shows
        // this toast.
        Robolectric.buildActivity(Main.class).setup();
        assertEquals("Ocurrió un error. Vuelva a intentarlo.", ShadowToast.getTextOfLatestToast());
    }
}
