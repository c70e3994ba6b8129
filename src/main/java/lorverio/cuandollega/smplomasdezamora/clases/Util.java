package lorverio.cuandollega.smplomasdezamora.clases;

import android.content.Context;

public class Util {

    /**
     * Stores the value under the key in the app's preferences file "datos".
     */
    public static void SavePreferences(String key, String value, Context context) {
        context.getSharedPreferences("datos", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The entity code of a line. The web service gives every line of this town the entity 121.
     */
    public static int getEntidad(int codLinea) {
        return 121;
    }
}
