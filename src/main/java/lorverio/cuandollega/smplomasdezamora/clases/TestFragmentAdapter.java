/*
 * Feeds Presentacion's pager. getCount is the length of TEXTOS, and getItem builds a new
 * PaginaAyuda whose "texto" argument carries that position's string resource id. The page reads
 * the id back in onCreateView and shows it in a TextView. Adding a help page only takes a new
 * entry in TEXTOS.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorverio.cuandollega.smplomasdezamora.R;

/**
 * The help pages of Presentacion: one page per help text.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The array order is the page order, and PresentacionTest expects exactly three pages.
     */
    private static final int[] TEXTOS = {R.string.ayuda_lineas, R.string.ayuda_recorridos, R.string.ayuda_recarga};

    public TestFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Passing the id through arguments rather than a constructor lets the framework recreate
        // the fragment with its text.
        args.putInt("texto", TEXTOS[position]);
        Fragment pagina = new PaginaAyuda();
        pagina.setArguments(args);
        return pagina;
    }

    @Override
    public int getCount() {
        return TEXTOS.length;
    }

    /**
     * One help page: its text, centred.
     */
    public static class PaginaAyuda extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView texto = new TextView(getActivity());
            texto.setGravity(Gravity.CENTER);
            // The padding is 40 pixels on each side.
            texto.setPadding(40, 40, 40, 40);
            // setText(int) resolves the resource id. getArguments is non-null here because getItem
            // always sets it.
            texto.setText(getArguments().getInt("texto"));
            return texto;
        }
    }
}
