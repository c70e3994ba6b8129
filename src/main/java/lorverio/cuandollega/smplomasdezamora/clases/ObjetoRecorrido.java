package lorverio.cuandollega.smplomasdezamora.clases;

/**
 * One route point. desc is "code;desc;descAmpliada" of the route it belongs to.
 */
public class ObjetoRecorrido {

    private String desc;
    private double lat;
    private double lon;

    public ObjetoRecorrido(String desc, double lat, double lon) {
        this.desc = desc;
        this.lat = lat;
        this.lon = lon;
    }

    public String getDesc() {
        return desc;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
