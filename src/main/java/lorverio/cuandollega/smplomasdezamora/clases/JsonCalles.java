package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * A street or an intersection in the web service's answer.
 */
public class JsonCalles {

    private String codigo;
    private String descripcion;

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
