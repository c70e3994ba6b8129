/*
 * Holds a street code and its description, both set only by the constructor and read through
 * getters.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

public class Calle {

    private int codigo;
    private String descripcion;

    public Calle(int codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
