/*
 * Holds a line with an int code and a description, both readable. abreviatura and codigoEntidad
 * are stored by the constructor but have no getters.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

public class Linea {

    /**
     * Main sends this code to MapaSoloRecorrido as CODIGOLINEA.
     */
    private int codigoLinea;
    private String descripcion;
    private String abreviatura;
    private int codigoEntidad;

    public Linea(int codigoLinea, String descripcion, String abreviatura, int codigoEntidad) {
        this.codigoLinea = codigoLinea;
        this.descripcion = descripcion;
        this.abreviatura = abreviatura;
        this.codigoEntidad = codigoEntidad;
    }

    public int getCodigoLinea() {
        return codigoLinea;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
