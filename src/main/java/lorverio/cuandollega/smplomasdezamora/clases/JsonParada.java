/*
 * Gson fills this holder by field name, and all five values stay Strings, codigo included. A key
 * missing from the answer leaves its field null. Parada carries the same five fields.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * A stop, with the flag of its route, in the web service's answer.
 */
public class JsonParada {

    private String codigo;
    private String identificador;
    private String descripcion;
    private String abreviaturaBandera;
    private String abreviaturaAmpliadaBandera;

    public String getCodigo() {
        return codigo;
    }

    public String getIdentificador() {
        return identificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getAbreviaturaBandera() {
        return abreviaturaBandera;
    }

    public String getAbreviaturaAmpliadaBandera() {
        return abreviaturaAmpliadaBandera;
    }
}
