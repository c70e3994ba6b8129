package lorverio.cuandollega.smplomasdezamora.clases;

import android.app.ListActivity;

/**
 * Base of the list screens: a ListActivity whose layout holds the toolbar and the list.
 */
public class ListaActividad extends ListActivity {
}
