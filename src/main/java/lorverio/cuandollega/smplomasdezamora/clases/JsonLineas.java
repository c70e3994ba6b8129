package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * A line in the web service's answer.
 */
public class JsonLineas {

    private String codigoLineaParada;
    private String descripcion;

    public String getCodigoLineaParada() {
        return codigoLineaParada;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
