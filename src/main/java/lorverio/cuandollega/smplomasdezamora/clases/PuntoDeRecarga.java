/*
 * Holds the name and address of a recharge point. Main fills these from puntos_recarga.json, and
 * PuntosDeRecargaActivity shows both in each row.
 */
package lorverio.cuandollega.smplomasdezamora.clases;

public class PuntoDeRecarga {

    private String nombrePuntoRecarga;
    private String direccion;

    public PuntoDeRecarga(String nombrePuntoRecarga, String direccion) {
        this.nombrePuntoRecarga = nombrePuntoRecarga;
        this.direccion = direccion;
    }

    public String getNombrePuntoRecarga() {
        return nombrePuntoRecarga;
    }

    public String getDireccion() {
        return direccion;
    }
}
