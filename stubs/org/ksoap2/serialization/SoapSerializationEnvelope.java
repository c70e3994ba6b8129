/* Stand-in for the ksoap2 SOAP client: only what ServicioWebSoap calls (see org.ksoap2.SoapEnvelope). */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

import java.util.Map;

/**
 * Escribir, which ksoap2 lacks, builds the request XML by hand for HttpTransportSE to post.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Writes the parameters in the namespace of the method element, as .NET services read them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return bodyIn;
    }

    public String escribir() {
        SoapObject metodo = (SoapObject) bodyOut;
        String etiqueta = dotNet ? metodo.getName() : "n0:" + metodo.getName();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body><").append(etiqueta).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escapar(metodo.getNamespace())).append("\">");
        for (Map.Entry<String, Object> propiedad : metodo.getProperties().entrySet()) {
            // Each value is written as its String.valueOf text, and property names go out
            // unescaped.
            xml.append('<').append(propiedad.getKey()).append('>').append(escapar(String.valueOf(propiedad.getValue())))
                    .append("</").append(propiedad.getKey()).append('>');
        }
        return xml.append("</").append(etiqueta).append("></v:Body></v:Envelope>").toString();
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
