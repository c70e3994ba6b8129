/*
 * Holds one arrival record whose fields are all Strings, with no constructor or setters. Gson
 * fills the fields by name from the JSON keys, so renaming a field leaves it null. Coordinates
 * arrive as text, and callers must parse them before using them as numbers.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * A next arrival in the web service's answer: the bus's position and the stop's.
 */
public class JsonArribos {

    private String descripcionLinea;
    private String descripcionCortaBandera;
    private String descripcionBandera;
    private String arribo;
    private String esAdaptado;
    private String latitud;
    private String longitud;
    private String latParada;
    private String longParada;

    public String getDescripcionLinea() {
        return descripcionLinea;
    }

    public String getDescripcionCortaBandera() {
        return descripcionCortaBandera;
    }

    public String getDescripcionBandera() {
        return descripcionBandera;
    }

    public String getArribo() {
        return arribo;
    }

    public String getEsAdaptado() {
        return esAdaptado;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getLatParada() {
        return latParada;
    }

    public String getLongParada() {
        return longParada;
    }
}
