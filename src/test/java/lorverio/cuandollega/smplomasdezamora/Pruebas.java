package lorverio.cuandollega.smplomasdezamora;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import transito.ServidorTransito;

/**
 * What the tests share: the transit server stand-in on loopback, and the toolbar's back arrow.
 */
public final class Pruebas {

    private static HttpServer servidor;

    /**
     * Starts the stand-in once, points the JVM's HTTP proxy at it, and runs AsyncTasks inline so
     * that their results are posted before the test goes on.
     */
    public static void conServidor() throws IOException {
        if (servidor == null) {
            servidor = ServidorTransito.iniciar(0);
        }
        proxy(servidor.getAddress().getPort());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Points the proxy at a loopback port where nothing answers. */
    public static void sinServidor() throws IOException {
        try (ServerSocket libre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            proxy(libre.getLocalPort());
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void proxy(int puerto) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(puerto));
    }

    /** Clicks the navigation arrow of the activity's toolbar. */
    public static void pulsarAtras(Activity actividad) {
        ViewGroup toolbar = (ViewGroup) actividad.findViewById(R.id.miToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
