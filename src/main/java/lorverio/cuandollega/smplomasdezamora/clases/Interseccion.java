/*
 * Holds an intersection's code, description and abbreviation, all set once by the constructor.
 * Only the code and description have getters.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

public class Interseccion {

    private int codigo;
    private String descripcion;
    private String abreviatura;

    public Interseccion(int codigo, String descripcion, String abreviatura) {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.abreviatura = abreviatura;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
