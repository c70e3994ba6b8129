package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * The web service's answer as Gson reads it. Each call fills the part it answers, and mensajeEstado.
 */
public class JsonPrincipal {

    private JsonLineas[] lineas;
    private JsonCalles[] calles;
    private JsonParada[] paradas;
    private JsonArribos[] arribos;
    private JsonPuntos[] puntos;
    private String mensajeEstado;

    public JsonLineas[] getLineas() {
        return lineas;
    }

    public JsonCalles[] getCalles() {
        return calles;
    }

    public JsonParada[] getParadas() {
        return paradas;
    }

    public JsonArribos[] getArribos() {
        return arribos;
    }

    public JsonPuntos[] getPuntos() {
        return puntos;
    }

    public String getMensajeEstado() {
        return mensajeEstado;
    }
}
