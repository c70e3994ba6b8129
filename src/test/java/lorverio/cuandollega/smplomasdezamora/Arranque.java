package lorverio.cuandollega.smplomasdezamora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the manifest's launcher activity with the transit server
 * stand-in on loopback, then each activity that it starts, and prints what each screen shows. On
 * the help pager it presses Continue, as a first-time user does. Run: mvn -B test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    @SuppressWarnings("unchecked")
    public void arrancar() throws Exception {
        Pruebas.conServidor();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();
            System.out.println("== " + clase.getSimpleName() + (actividad.isFinishing() ? " (closes)" : ""));
            mostrar(actividad.getWindow().getDecorView());
            if (actividad instanceof Presentacion) {
                actividad.findViewById(R.id.btnSkip).performClick();
            }
            intent = shadowOf(actividad).getNextStartedActivity();
        }
    }

    private static void mostrar(View vista) {
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                mostrar(((ViewGroup) vista).getChildAt(i));
            }
        } else if (vista instanceof TextView && vista.isShown() && ((TextView) vista).length() > 0) {
            String texto = ((TextView) vista).getText().toString();
            System.out.println(vista instanceof Button ? "  [" + texto + "]" : "  " + texto);
        }
    }
}
