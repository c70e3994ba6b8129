/*
 * Main is the start screen. onCreate either sends the user to the help and finishes, or it builds
 * the screen, fills the static recharge-point list from the bundled puntos_recarga.json, wires the
 * two buttons and starts RecuperarLineas last. That task runs the blocking service call off the UI
 * thread. Back on the UI thread it stores the lines in listaLineas and lists their descriptions in
 * the same order, so a tapped row's position indexes listaLineas directly.
 */
package lorverio.cuandollega.smplomasdezamora;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import lorverio.cuandollega.smplomasdezamora.clases.Linea;
import lorverio.cuandollega.smplomasdezamora.clases.PuntoDeRecarga;
import lorverio.cuandollega.smplomasdezamora.servidor.ServicioWebSoap;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher. Until the help has been continued once it opens Presentacion; then it lists the lines
 * of the web service and opens the route map of the one tapped.
 */
public class Main extends ListActivity {

    /**
     * The recharge points that PuntosDeRecargaActivity lists, read from the app's assets.
     */
    public static ArrayList<PuntoDeRecarga> arrayList_puntosRecarga = new ArrayList<>();

    /**
     * Rows appear in the same order as this list. It stays null until a fetch succeeds, and after
     * a failed fetch it stays null while the list shows no rows.
     */
    private List<Linea> listaLineas;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Presentacion saves "false" when its Continue is pressed.
        if (!"false".equals(getSharedPreferences("datos", Context.MODE_PRIVATE).getString("PRESENTACION", ""))) {
            // Any other value, including the empty default on a first run, opens the help with irA
            // "Main", so Continue there comes back here.
            Intent intent = new Intent(this, Presentacion.class);
            intent.putExtra("irA", "Main");
            startActivity(intent);
            finish();
            // Without the return, the rest of onCreate would lay out a finishing activity and
            // start a network fetch for it.
            return;
        }
        setContentView(R.layout.activity_main);

        initToolbar();

        new ServicioWebSoap(getApplicationContext());
        cargarPuntosRecarga();

        findViewById(R.id.btnPuntosRecarga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, PuntosDeRecargaActivity.class));
            }
        });
        // With irA "finish", Continue just closes the help and returns to this Main, which is
        // still open.
        findViewById(R.id.btnAyuda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, Presentacion.class);
                intent.putExtra("irA", "finish");
                startActivity(intent);
            }
        });

        // The task is started after the views exist, because onPostExecute sets the adapter on
        // this activity's list.
        new RecuperarLineas().execute();
    }

    private void cargarPuntosRecarga() {
        // Naming UTF-8 keeps accented names and addresses intact, and try-with-resources closes
        // the asset stream.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("puntos_recarga.json"), "UTF-8")) {
            PuntoDeRecarga[] puntos = new Gson().fromJson(reader, PuntoDeRecarga[].class);
            // A missing or malformed asset throws before the clear, so the old contents stay. A
            // null array from Gson throws after the clear, which leaves the list empty.
            arrayList_puntosRecarga.clear();
            arrayList_puntosRecarga.addAll(Arrays.asList(puntos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position is valid here because the adapter was built from this list in this order.
        // For example, row 1 is "Línea 502", code 502.
        Linea linea = listaLineas.get(position);
        Intent intent = new Intent(this, MapaSoloRecorrido.class);
        intent.putExtra("CODIGOLINEA", linea.getCodigoLinea());
        intent.putExtra("DESCRIPCIONLINEA", linea.getDescripcion());
        intent.putExtra("activityorigen", "Main");
        startActivity(intent);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.miToolbar);
        // If the layout has no miToolbar, the null toolbar fails inside this try and the title is
        // not set.
        try {
            mToolbar.setTitle(getString(R.string.app_name));
            mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Fetches the lines off the UI thread and lists them by description.
     */
    public class RecuperarLineas extends AsyncTask<Void, Void, List<Linea>> {

        @Override
        protected List<Linea> doInBackground(Void... voids) {
            return ServicioWebSoap.SWRecuperarLineasPorCodigoCuandoLlega();
        }

        @Override
        protected void onPostExecute(List<Linea> lineas) {
            // A null result is how the service call reports failure. The list and listaLineas are
            // left unchanged.
            if (lineas == null) {
                Toast.makeText(getApplicationContext(), "Ocurrió un error. Vuelva a intentarlo.", Toast.LENGTH_LONG).show();
                return;
            }
            listaLineas = lineas;
            List<String> descripciones = new ArrayList<>();
            for (Linea linea : lineas) {
                descripciones.add(linea.getDescripcion());
            }
            setListAdapter(new ArrayAdapter<>(Main.this, android.R.layout.simple_list_item_1, descripciones));
        }
    }
}
