/*
 * Holds one arrival as Strings. The five-argument constructor leaves the four coordinate fields
 * null, which suits the short form. The nine-argument constructor delegates to it and then sets
 * the bus and stop coordinates.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * One next arrival. The short form carries a status code in descripcionLinea: "-9" no data, "-4"
 * unknown stop, "-3" stop not on the line, "-1" failed call.
 */
public class ProximoArribo {

    private String descripcionLinea;
    private String descripcionCortaBandera;
    private String descripcionBandera;
    private String arribo;
    private String esAdaptado;
    private String latitud;
    private String longitud;
    private String latParada;
    private String longParada;

    public ProximoArribo(String descripcionLinea, String descripcionCortaBandera, String descripcionBandera, String arribo, String esAdaptado) {
        this.descripcionLinea = descripcionLinea;
        this.descripcionCortaBandera = descripcionCortaBandera;
        this.descripcionBandera = descripcionBandera;
        this.arribo = arribo;
        this.esAdaptado = esAdaptado;
    }

    public ProximoArribo(String descripcionLinea, String descripcionCortaBandera, String descripcionBandera, String arribo, String esAdaptado,
                         String latitud, String longitud, String latParada, String longParada) {
        // Delegating keeps the five shared fields assigned in one place.
        this(descripcionLinea, descripcionCortaBandera, descripcionBandera, arribo, esAdaptado);
        this.latitud = latitud;
        this.longitud = longitud;
        this.latParada = latParada;
        this.longParada = longParada;
    }

    /**
     * This holds either a line description or a status code, and callers can tell them apart only
     * by this value, e.g. "-9" versus "Línea 501".
     */
    public String getDescripcionLinea() {
        return descripcionLinea;
    }

    /**
     * The wait is text such as "7 min". The tests get the number by removing " min" and parsing
     * the rest.
     */
    public String getArribo() {
        return arribo;
    }
}
