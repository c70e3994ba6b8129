/*
 * Fetches every route point of the line given in the CODIGOLINEA extra from the SOAP service. It
 * then lets the user tick which routes to show and draws each chosen route on the map as a
 * coloured polyline with start and end markers. onCreate reads the extras and starts
 * RecuperarRecorridos, whose background step fills listaRecorrido; its onPostExecute builds the
 * choice dialog, and the dialog's Mostrar button fills listSeleccionado and calls
 * dibujarRecorrido. Each point's description is a 'code;description;extended description' string,
 * and that whole string is the key that groups points into routes and matches them to the user's
 * choice.
 */
package lorverio.cuandollega.smplomasdezamora;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import lorverio.cuandollega.smplomasdezamora.clases.ObjetoRecorrido;
import lorverio.cuandollega.smplomasdezamora.clases.Util;
import lorverio.cuandollega.smplomasdezamora.servidor.ServicioWebSoap;

import java.util.ArrayList;
import java.util.List;

public class MapaSoloRecorrido extends FragmentActivity {

    /**
     * setUpMapIfNeeded fills it once; ubicarCamara catches the exception a null map causes, while
     * dibujarRecorrido calls it without a check.
     */
    private GoogleMap mMap; // Might be null if Google Play services APK is not available.
    /**
     * Line code from the CODIGOLINEA extra; Util.getEntidad derives from it the entity that the
     * service call needs together with the code.
     */
    int codlinea;
    ListView lv2;
    Button bt_motrar;
    SharedPreferences preferencias;
    ImageButton fblistado, fbReccoridos;

    private Toolbar mToolbar;
    /**
     * Each value is #AARRGGBB with alpha 0x99 (153 of 255, about 60% opaque), so polylines drawn
     * in them let the map show through; getMarkerIcon keeps only their hue.
     */
    static final String COLOR_DEEP_ORANGE = "#99FF5722", COLOR_RED = "#99F44336", COLOR_BLUE = "#992196F3",
            COLOR_GREEN = "#994CAF50", COLOR_CYAN = "#9900BCD4", COLOR_ORANGE = "#99FF9800",
            COLOR_BROWN = "#99795548", COLOR_GREY = "#999E9E9E", COLOR_BLUE_GREY = "#99607D8B",
            COLOR_BLACK = "#99000000", COLOR_TEAL = "#99009688", COLOR_LIME = "#99CDDC39",
            COLOR_PINK = "#99E91E63", COLOR_YELLOW = "#99FFEB3B", COLOR_INDIGO = "#993F51B5",
            COLOR_PURPLE = "#999C27B0",
            COLOR_DEEP_PURPLE = "#99673AB7", COLOR_LIGHT_BLUE = "#9903A9F4", COLOR_LIGHT_GREEN = "#998BC34A",
            COLOR_LIGHT_GREEN2 = "#9976FF03";

    /**
     * dibujarRecorrido gives the routes these colours in turn.
     */
    static final String[] COLORES = {COLOR_RED, COLOR_GREEN, COLOR_BLUE, COLOR_LIGHT_GREEN2, COLOR_PURPLE,
            COLOR_INDIGO, COLOR_LIGHT_BLUE, COLOR_CYAN, COLOR_TEAL, COLOR_BLUE_GREY, COLOR_LIGHT_GREEN, COLOR_LIME, COLOR_DEEP_PURPLE,
            COLOR_BROWN, COLOR_ORANGE, COLOR_BLACK, COLOR_DEEP_ORANGE, COLOR_PINK, COLOR_GREY};

    /**
     * deDonde holds the activityorigen extra; the toolbar's navigation button checks it to choose
     * between a plain finish and going back with an animation.
     */
    String descripcion = "", deDonde = "";
    Context context;

    /**
     * Every point of every route of the line, in the order the service returns them;
     * doInBackground replaces the list with the service result, which may be null.
     */
    List<ObjetoRecorrido> listaRecorrido = new ArrayList<>();
    /**
     * Points of listaRecorrido whose description equals a chosen route string, kept in
     * listaRecorrido order and filled by dibujarRecorrido.
     */
    List<ObjetoRecorrido> listaSeleccionadoCompleto = new ArrayList<>();
    /**
     * Chosen routes as 'code;description;extended' strings, appended by the dialog's Mostrar
     * button.
     */
    final List<String> listSeleccionado = new ArrayList<>();
    ImageView actualizarMapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_proximoarribo);

        initToolbar();

        // The map is fetched before the routes are requested, so mMap is set by the time
        // dibujarRecorrido runs after the dialog.
        setUpMapIfNeeded();

        // The launching intent must carry these extras, since the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        codlinea = bundle.getInt("CODIGOLINEA");
        descripcion = bundle.getString("DESCRIPCIONLINEA");
        deDonde = bundle.getString("activityorigen");

        context = getApplicationContext();

        fblistado = (ImageButton) findViewById(R.id.fblistado);
        fblistado.setVisibility(View.GONE);

        fbReccoridos = (ImageButton) findViewById(R.id.fbReccoridos);

        fbReccoridos.setVisibility(View.GONE);

        // Runs the fetch off the main thread; the rest of the flow continues in its onPostExecute
        // and the dialog callbacks.
        new RecuperarRecorridos().execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Obtains the map from the SupportMapFragment if it has not been obtained yet.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        }
    }

    /*
     * Default marker tinted with the hue of the given color.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        // Only the hue (0 to 360) reaches defaultMarker, so alpha, saturation and brightness are
        // dropped; COLOR_RED #99F44336 gives a hue of about 4 degrees, a red marker.
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    private void ubicarCamara(double latitud, double longitud, int zoom) {
        try {
            // Two animations in turn: the second, with bearing 0 and tilt 90, starts while the
            // first is running and takes over, at the same target and zoom.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitud, longitud), zoom));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitud, longitud))
                    .zoom(zoom)
                    .bearing(0)
                    .tilt(90)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.miToolbar);
        try {
            mToolbar.setTitle(getString(R.string.recorridos));
            mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_action_bar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Screens opened from a shortcut or a voice query just close; any other origin
                    // goes back with the zoom transition.
                    if (deDonde.equals("AccesoDirecto")) {
                        finish();
                    } else if (deDonde.equals("ConsultaPorVoz")) {
                        finish();
                    } else {
                        onBackPressed();
                        overridePendingTransition(R.anim.zoom_back_in, R.anim.zoom_back_out);
                    }
                }
            });
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, loads the points in the background, then on the main
     * thread offers the route choice; dibujarRecorrido draws what was chosen.
     */
    public class RecuperarRecorridos extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog = null;
        String[] listAux;
        private List<String> listaPosicion = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(MapaSoloRecorrido.this);
            // Not cancelable, so the user waits until the service call ends.
            dialog.setCancelable(false);
            dialog.setTitle(MapaSoloRecorrido.this.getResources().getString(R.string.app_name));
            dialog.setMessage("Cargando..");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            preferencias = getSharedPreferences("datos", Context.MODE_PRIVATE);
            int entidad = Util.getEntidad(codlinea);
            // clear empties the old list before the field is pointed at the new result; that
            // result may be null, which onPostExecute checks.
            listaRecorrido.clear();
            listaRecorrido = ServicioWebSoap.SWRecuperarRecorridosBanderaAmpliada(entidad, codlinea);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The progress dialog is closed before either outcome, so neither the route dialog nor
            // the error toast sits behind it.
            dialog.dismiss();
            // A null or empty result only shows an error toast and leaves the map empty.
            if (listaRecorrido != null && listaRecorrido.size() > 0) {

                final List<String> listDescBanderaAMostrar = new ArrayList<>();
                final List<String> listDescAmpliadaBanderaAMostrar = new ArrayList<>();
                String codBandera = "";
                final List<String> listCodBanderaAMostrar = new ArrayList<>();
                // Each description splits on ';' into code, description and extended description,
                // so it needs at least three fields. The first entry seeds the lists, and the loop
                // adds an entry each time the code changes from the previous one. Example: codes
                // 1,1,2,2,1 give choices 1, 2 and 1 again, because only neighbours are compared.
                codBandera = listaRecorrido.get(0).getDesc().split(";")[0];
                listDescBanderaAMostrar.add(listaRecorrido.get(0).getDesc().split(";")[1]);
                listDescAmpliadaBanderaAMostrar.add(listaRecorrido.get(0).getDesc().split(";")[2]);
                listCodBanderaAMostrar.add(listaRecorrido.get(0).getDesc().split(";")[0]);

                for (ObjetoRecorrido a : listaRecorrido) {
                    if (!codBandera.equals(a.getDesc().split(";")[0])) {
                        listDescBanderaAMostrar.add(a.getDesc().split(";")[1]);
                        listDescAmpliadaBanderaAMostrar.add(a.getDesc().split(";")[2]);
                        listCodBanderaAMostrar.add(a.getDesc().split(";")[0]);
                        codBandera = a.getDesc().split(";")[0];
                    }
                }

                // The three lists and items share index i, so a dialog position picks the same
                // route in all of them.
                final CharSequence[] items = new CharSequence[listDescBanderaAMostrar.size()];
                for (int i = 0; i < listDescBanderaAMostrar.size(); i++) {
                    items[i] = concatenarDescripcion(listDescBanderaAMostrar.get(i), listDescAmpliadaBanderaAMostrar.get(i));
                }

                // Removal uses Integer.valueOf so it removes by value, not by position.
                final ArrayList<Integer> selectedItems = new ArrayList<>();

                AlertDialog dialogo = new AlertDialog.Builder(MapaSoloRecorrido.this)
                        .setCancelable(false)
                        .setTitle("Seleccione los recorridos")
                        .setMultiChoiceItems(items, null,
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    // selectedItems keeps dialog positions in tick order;
                                    // unticking removes that position again.
                                    public void onClick(DialogInterface dialogo, int indexSelected,
                                                        boolean isChecked) {
                                        if (isChecked) {
                                            selectedItems.add(indexSelected);
                                        } else if (selectedItems.contains(indexSelected)) {
                                            selectedItems.remove(Integer.valueOf(indexSelected));
                                        }
                                    }
                                }
                        )
                        .setPositiveButton("Mostrar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogo, int id) {
                                // Rebuilds 'code;description;extended' for each ticked position;
                                // dibujarRecorrido draws a point only if this string equals its
                                // getDesc exactly.
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    listSeleccionado.add(listCodBanderaAMostrar.get(selectedItems.get(i)) + ";" + listDescBanderaAMostrar.get(selectedItems.get(i)) + ";" + listDescAmpliadaBanderaAMostrar.get(selectedItems.get(i)));
                                }
                                // With nothing ticked, no route is drawn and only the camera
                                // moves.
                                dibujarRecorrido();
                            }
                        })
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back is handed to the activity's onBackPressed, and returning
                                // true keeps the dialog from handling the key itself.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    onBackPressed();
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        })
                        .create();
                dialogo.show();
            } else {
                Toast.makeText(context, "Ocurrió un error. Vuelva a intentarlo.", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(aVoid);
        }

        /**
         * Works in two passes. First it picks out the points of the chosen routes, so routes come
         * out in the service's order, not the tick order. Then it walks those points and closes
         * one polyline each time the description changes.
         */
        public void dibujarRecorrido() {
            int color = 0;
            String cod = "";
            PolylineOptions line = new PolylineOptions();
            // Each point is compared with every chosen string; a route ticked once contributes its
            // points once.
            for (int i = 0; i < listaRecorrido.size(); i++) {
                for (int j = 0; j < listSeleccionado.size(); j++) {
                    if (listaRecorrido.get(i).getDesc().equals(listSeleccionado.get(j))) {
                        listaSeleccionadoCompleto.add(listaRecorrido.get(i));
                    }
                }
            }

            // Consecutive points sharing the same description form one route
            for (int i = 0; i < listaSeleccionadoCompleto.size(); i++) {

                // cod is the description of the route being built; it is set from the first point
                // here and later from each point that starts a new route.
                if (i == 0) {
                    cod = listaSeleccionadoCompleto.get(i).getDesc();
                }

                // Derived from cod before the change test, so when a new route starts, the markers
                // still name the route being closed.
                String descBandera = cod.split(";")[1];
                String descAmpliadaBandera = cod.split(";")[2];
                descBandera = concatenarDescripcion(descBandera, descAmpliadaBandera);

                // A new description closes the current line: it gets its colour, an Inicio marker
                // at its first point, a Fin marker at its last point, and is then added as a
                // polyline.
                if (!cod.equals(listaSeleccionadoCompleto.get(i).getDesc())) {
                    line.color(Color.parseColor(COLORES[color]));
                    Marker inicio = mMap.addMarker(new MarkerOptions()
                            .position(line.getPoints().get(0))
                            .icon(getMarkerIcon(COLORES[color]))
                            .title("Inicio - " + descBandera));

                    inicio.showInfoWindow();

                    int posFin = line.getPoints().size() - 1;
                    Marker fin = mMap.addMarker(new MarkerOptions()
                            .position(line.getPoints().get(posFin))
                            .icon(getMarkerIcon(COLORES[color]))
                            .title("Fin - " + descBandera));

                    fin.showInfoWindow();
                    mMap.addPolyline(line);

                    // Colours cycle through the 19 entries of COLORES, so the 20th route reuses
                    // the first colour.
                    color++;
                    if (color >= COLORES.length) {
                        color = 0;
                    }

                    cod = listaSeleccionadoCompleto.get(i).getDesc();

                    line = new PolylineOptions();
                    // The point that broke the run starts the next line.
                    line.add(new LatLng(listaSeleccionadoCompleto.get(i).getLat(), listaSeleccionadoCompleto.get(i).getLon()));
                    // A one-point route at the end: take its point once more, so that the last
                    // point closes it under its own name.
                    if (i == listaSeleccionadoCompleto.size() - 1) {
                        // i-- makes the loop visit this point again; cod now equals its
                        // description, so the else branch adds it and, as the last point, draws it
                        // with both markers on one spot. Example: descriptions A, A, B: at i=2
                        // route A is drawn with two points, then i goes back to 1, becomes 2
                        // again, and B is drawn with one point.
                        line = new PolylineOptions();
                        i--;
                    }

                } else {
                    line.add(new LatLng(listaSeleccionadoCompleto.get(i).getLat(), listaSeleccionadoCompleto.get(i).getLon()));
                    // The last point also ends the last route, which no later change of
                    // description would close, so that route is drawn here.
                    if (i == listaSeleccionadoCompleto.size() - 1) {
                        line.color(Color.parseColor(COLORES[color]));
                        Marker inicio = mMap.addMarker(new MarkerOptions()
                                .position(line.getPoints().get(0))
                                .icon(getMarkerIcon(COLORES[color]))
                                .title("Inicio - " + descBandera));

                        inicio.showInfoWindow();

                        int posFin = line.getPoints().size() - 1;

                        Marker fin = mMap.addMarker(new MarkerOptions()
                                .position(line.getPoints().get(posFin))
                                .icon(getMarkerIcon(COLORES[color]))
                                .title("Fin - " + descBandera));

                        fin.showInfoWindow();
                        mMap.addPolyline(line);

                        color++;
                        if (color >= COLORES.length) {
                            color = 0;
                        }

                        // The loop ends right after this, so the reset cod and line are not read
                        // again.
                        cod = listaSeleccionadoCompleto.get(i).getDesc();

                        line = new PolylineOptions();
                        line.add(new LatLng(listaSeleccionadoCompleto.get(i).getLat(), listaSeleccionadoCompleto.get(i).getLon()));
                    }

                }
            }

            if (dialog != null) {
                dialog.dismiss();
            }
            // The camera goes to the first point fetched, at zoom 12, whichever routes were
            // chosen.
            ubicarCamara(listaRecorrido.get(0).getLat(), listaRecorrido.get(0).getLon(), 12);

        }

        /**
         * Joins the two parts with ' - '. If the first ends with '-' or the second starts with it,
         * every hyphen in both is removed, and an empty side yields just the other. Example:
         * 'Ramal-' and 'Centro' give 'Ramal - Centro', while '-' and 'Centro' give 'Centro'. Inner
         * hyphens go too, so 'A-B-' becomes 'AB'.
         */
        private String concatenarDescripcion(String descBandera, String descAmpliadaBandera) {
            if (descBandera.endsWith("-") || descAmpliadaBandera.startsWith("-")) {
                descBandera = descBandera.replaceAll("-", "");
                descAmpliadaBandera = descAmpliadaBandera.replaceAll("-", "");

                if (descBandera.isEmpty()) {
                    return descAmpliadaBandera;
                } else if (descAmpliadaBandera.isEmpty()) {
                    return descBandera;
                }
            }
            return descBandera + " - " + descAmpliadaBandera;
        }
    }
}
