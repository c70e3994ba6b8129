/*
 * These Robolectric tests cover the help screen under each irA value. "Main" saves the preference
 * and opens Main, and "finish" only closes. "Configuracion" relabels Continue and makes it do
 * nothing, so only the toolbar arrow closes the screen. lanzar passes the extra, and preferencia
 * reads the saved flag, which is null when unset.
 */
package lorverio.cuandollega.smplomasdezamora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresentacionTest {

    private Presentacion lanzar(String irA) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Presentacion.class).putExtra("irA", irA);
        return Robolectric.buildActivity(Presentacion.class, intent).setup().get();
    }

    private static String preferencia() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("datos", Context.MODE_PRIVATE).getString("PRESENTACION", null);
    }

    @Test
    public void muestraLasPaginasYContinuarGuardaYAbreMain() {
        Presentacion presentacion = lanzar("Main");
        ViewPager pager = (ViewPager) presentacion.findViewById(R.id.pager);
        // The three pages come from TestFragmentAdapter's TEXTOS.
        assertEquals(3, pager.getAdapter().getCount());
        // The first page and the one beside it are shown, each with its help text.
        String textos = ((TextView) pager.getChildAt(0)).getText() + "|" + ((TextView) pager.getChildAt(1)).getText();
        // Which child holds which page isn't fixed, so the two texts are joined and searched.
        assertTrue(textos.contains(presentacion.getString(R.string.ayuda_lineas)));
        assertTrue(textos.contains(presentacion.getString(R.string.ayuda_recorridos)));

        // The indicator is bound to the pager: moving it moves the pages.
        ((CirclePageIndicator) presentacion.findViewById(R.id.indicator)).setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        Button continuar = (Button) presentacion.findViewById(R.id.btnSkip);
        // With irA "Main", the button shows menu_home.
        assertEquals(presentacion.getString(R.string.menu_home), continuar.getText().toString());
        continuar.performClick();
        // This is the same "false" that Main checks on start.
        assertEquals("false", preferencia());
        assertEquals(Main.class.getName(), shadowOf(presentacion).getNextStartedActivity().getComponent().getClassName());
        assertTrue(presentacion.isFinishing());
    }

    @Test
    public void finishCierraConfiguracionSoloCambiaLaEtiquetaYLaFlechaVuelve() {
        Presentacion ayuda = lanzar("finish");
        ayuda.findViewById(R.id.btnSkip).performClick();
        assertTrue(ayuda.isFinishing());
        // The "finish" value starts nothing, so going back reveals whatever opened the help.
        assertNull(shadowOf(ayuda).getNextStartedActivity());

        Presentacion configuracion = lanzar("Configuracion");
        Button continuar = (Button) configuracion.findViewById(R.id.btnSkip);
        // Under "Configuracion" the button reads next instead.
        assertEquals(configuracion.getString(R.string.next), continuar.getText().toString());
        continuar.performClick();
        // The click neither finishes the screen nor starts another activity.
        assertFalse(configuracion.isFinishing());
        assertNull(shadowOf(configuracion).getNextStartedActivity());
        Pruebas.pulsarAtras(configuracion);
        assertTrue(configuracion.isFinishing());
    }
}
