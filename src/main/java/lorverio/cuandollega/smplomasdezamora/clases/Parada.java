/*
 * Holds a stop and its flag as five Strings, in constructor order codigo, identificador,
 * descripcion, abreviaturaBandera, abreviaturaAmpliadaBandera. Only the identifier and the short
 * flag have getters.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

public class Parada {

    private String codigo;
    private String identificador;
    private String descripcion;
    private String abreviaturaBandera;
    private String abreviaturaAmpliadaBandera;

    public Parada(String codigo, String identificador, String descripcion, String abreviaturaBandera, String abreviaturaAmpliadaBandera) {
        this.codigo = codigo;
        this.identificador = identificador;
        this.descripcion = descripcion;
        this.abreviaturaBandera = abreviaturaBandera;
        this.abreviaturaAmpliadaBandera = abreviaturaAmpliadaBandera;
    }

    /**
     * This is the stop's identifier, such as "LZ103" in the tests, the kind of value
     * SWRecuperarProximosArribosCompleto takes.
     */
    public String getIdentificador() {
        return identificador;
    }

    public String getAbreviaturaBandera() {
        return abreviaturaBandera;
    }
}
