/* Stand-in for the ksoap2 SOAP client: only what ServicioWebSoap calls (see org.ksoap2.SoapEnvelope). */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the envelope's text and hands the reply, or the error body on status 400 and up, to leer;
 * unlike ksoap2, no 20-second timeout is set.
 */
public class HttpTransportSE {

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] peticion = envelope.escribir().getBytes("UTF-8");
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        conexion.setRequestMethod("POST");
        conexion.setDoOutput(true);
        conexion.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        conexion.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        conexion.setFixedLengthStreamingMode(peticion.length);
        try (OutputStream salida = conexion.getOutputStream()) {
            salida.write(peticion);
        }
        // A SOAP fault comes with status 500 and its envelope in the error stream.
        InputStream respuesta = conexion.getResponseCode() >= 400 ? conexion.getErrorStream() : conexion.getInputStream();
        if (respuesta == null) {
            throw new IOException("HTTP " + conexion.getResponseCode());
        }
        try (InputStream entrada = respuesta) {
            envelope.leer(entrada);
        } finally {
            conexion.disconnect();
        }
    }
}
