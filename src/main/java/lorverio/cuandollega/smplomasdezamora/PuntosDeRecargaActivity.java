/*
 * Lists the recharge points held in Main.arrayList_puntosRecarga, one row each with name and
 * address, under a toolbar whose navigation button goes back. The list is read from Main's static
 * field when the activity is created and handed to IconListViewAdapter, which keeps that same
 * list. Main must have filled it beforehand; an empty list shows no rows.
 */
package lorverio.cuandollega.smplomasdezamora;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import lorverio.cuandollega.smplomasdezamora.clases.PuntoDeRecarga;

import java.util.ArrayList;

public class PuntosDeRecargaActivity extends ListActivity {

    private ArrayAdapter<PuntoDeRecarga> adapter;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puntos_recarga);

        initToolbar();

        adapter = new IconListViewAdapter(this, R.layout.iconrowpuntorecarga, Main.arrayList_puntosRecarga);
        setListAdapter(adapter);

    }

    public class IconListViewAdapter extends ArrayAdapter<PuntoDeRecarga> {

        /**
         * The same list the superclass was given, so getView reads the positions that the
         * adapter's count covers.
         */
        private ArrayList<PuntoDeRecarga> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<PuntoDeRecarga> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A recycled row is reused as it is; only when none is given is a new row inflated.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.iconrowpuntorecarga, null);
            }

            PuntoDeRecarga o = items.get(position);

            // A null entry returns the row unchanged, so a reused row keeps the text it had
            // before.
            if (o != null) {
                TextView tvNombrePunto = (TextView) v.findViewById(R.id.tv_nombre_punto_recarga);
                TextView tvDireccionPunto = (TextView) v.findViewById(R.id.tv_direccion);

                tvNombrePunto.setText(o.getNombrePuntoRecarga());
                tvDireccionPunto.setText(o.getDireccion());

            }
            return v;
        }
    }

    /**
     * The navigation button calls onBackPressed, so it behaves like the system Back key.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.miToolbar);
        try {
            mToolbar.setTitle(getString(R.string.puntos_de_recarga));
            mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_action_bar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception er) {
            er.printStackTrace();
        }
    }
}
