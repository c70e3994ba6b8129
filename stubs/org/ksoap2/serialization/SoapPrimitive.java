/* Stand-in for the ksoap2 SOAP client: only what ServicioWebSoap calls (see org.ksoap2.SoapEnvelope). */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
