package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * A route point in the web service's answer. descripcion is "code;desc;descAmpliada" of its route.
 */
public class JsonPuntos {

    private String descripcion;
    private String latitud;
    private String longitud;

    public String getDescripcion() {
        return descripcion;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }
}
