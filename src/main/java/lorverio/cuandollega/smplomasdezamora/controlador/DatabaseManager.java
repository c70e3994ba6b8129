package lorverio.cuandollega.smplomasdezamora.controlador;

import android.content.Context;

/**
 * Keeps one instance for the app, made on the first init.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final Context context;

    private DatabaseManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
    }
}
