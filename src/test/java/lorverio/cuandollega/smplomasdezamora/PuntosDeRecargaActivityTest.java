/*
 * Checks that the recharge-points screen lists whatever Main's static list holds at launch, with
 * each row showing name and address. It also checks that the toolbar arrow closes the screen.
 */
package lorverio.cuandollega.smplomasdezamora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lorverio.cuandollega.smplomasdezamora.clases.PuntoDeRecarga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuntosDeRecargaActivityTest {

    @Test
    public void muestraNombreYDireccionDeCadaPuntoYLaFlechaVuelve() {
        // The list is static, so points left by other tests in the same JVM may remain and are
        // cleared first. Two points are added so that row 1 can be checked.
        Main.arrayList_puntosRecarga.clear();
        Main.arrayList_puntosRecarga.add(new PuntoDeRecarga("Kiosco Laprida", "Laprida 250"));
        Main.arrayList_puntosRecarga.add(new PuntoDeRecarga("Estación Banfield", "Maipú 400"));
        PuntosDeRecargaActivity actividad = Robolectric.buildActivity(PuntosDeRecargaActivity.class).setup().get();

        ListView lista = actividad.getListView();
        assertEquals(2, lista.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for the second point.
        View fila = lista.getAdapter().getView(1, null, lista);
        assertEquals("Estación Banfield", ((TextView) fila.findViewById(R.id.tv_nombre_punto_recarga)).getText().toString());
        assertEquals("Maipú 400", ((TextView) fila.findViewById(R.id.tv_direccion)).getText().toString());

        Pruebas.pulsarAtras(actividad);
        assertTrue(actividad.isFinishing());
    }
}
