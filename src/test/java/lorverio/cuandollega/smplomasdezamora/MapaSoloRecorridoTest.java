package lorverio.cuandollega.smplomasdezamora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapaSoloRecorridoTest {

    @Before
    public void setUp() throws Exception {
        Pruebas.conServidor();
    }

    private MapaSoloRecorrido lanzar(int codigoLinea) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapaSoloRecorrido.class)
                .putExtra("CODIGOLINEA", codigoLinea).putExtra("DESCRIPCIONLINEA", "Línea").putExtra("activityorigen", "Main");
        return Robolectric.buildActivity(MapaSoloRecorrido.class, intent).setup().get();
    }

    @Test
    public void dibujaCadaRecorridoElegidoConSusMarcadores() {
        MapaSoloRecorrido mapa = lanzar(501);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialogo.getListView();
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("IDA - ESTACION LOMAS", items.getAdapter().getItem(0));
        assertEquals("VUELTA - SANTA CATALINA", items.getAdapter().getItem(1));

        // Checking both items and pressing the positive button selects both flags. Idling the main
        // looper runs the posted map work before the asserts.
        items.performItemClick(null, 0, 0);
        items.performItemClick(null, 1, 1);
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap map = ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(2, map.getPolylines().size());
        assertEquals(4, map.getPolylines().get(1).getPoints().size());
        assertEquals(Color.parseColor(MapaSoloRecorrido.COLOR_GREEN), map.getPolylines().get(1).getColor());
        // Each flag gets a start and an end marker, titled "Inicio - " or "Fin - " plus the item
        // text. That gives the order IDA start, IDA end, VUELTA start, VUELTA end.
        assertEquals(4, map.getMarkers().size());
        assertEquals("Fin - IDA - ESTACION LOMAS", map.getMarkers().get(1).getTitle());
        assertEquals("Inicio - VUELTA - SANTA CATALINA", map.getMarkers().get(2).getTitle());
        assertEquals(-34.7609, map.getMarkers().get(2).getPosition().latitude, 0);
        assertEquals(-34.77, map.getCameraPosition().target.latitude, 0);
        assertEquals(12, map.getCameraPosition().zoom, 0);

        // The toolbar arrow finishes the map.
        Pruebas.pulsarAtras(mapa);
        assertTrue(mapa.isFinishing());
    }

    @Test
    public void unaLineaSinRecorridoMuestraElErrorYNingunDialogo() {
        lanzar(999);
        assertEquals("Ocurrió un error. Vuelva a intentarlo.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }
}
