/*
 * Stand-in for the ksoap2 SOAP client, of which no version is served here: only the members that
 * ServicioWebSoap calls. The envelope carries the request out and reads the server's answer.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request, a SoapObject. */
    public Object bodyOut;
    /** The answer: the result element as a SoapPrimitive, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }

    /**
     * Reads a SOAP 1.1 answer: a Fault becomes a SoapFault, otherwise the first element inside the
     * method's response element is the result.
     */
    public void leer(InputStream respuesta) throws IOException, XmlPullParserException {
        Element metodo;
        try {
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            fabrica.setNamespaceAware(true);
            metodo = primerElemento(fabrica.newDocumentBuilder().parse(respuesta).getElementsByTagNameNS(ENV, "Body").item(0));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlPullParserException(e.getMessage());
        }
        if ("Fault".equals(metodo.getLocalName())) {
            bodyIn = new SoapFault(texto(metodo, "faultcode"), texto(metodo, "faultstring"));
        } else {
            Element resultado = primerElemento(metodo);
            bodyIn = new SoapPrimitive(resultado == null ? "" : resultado.getTextContent());
        }
    }

    private static Element primerElemento(Node padre) {
        Node hijo = padre.getFirstChild();
        while (hijo != null && hijo.getNodeType() != Node.ELEMENT_NODE) {
            hijo = hijo.getNextSibling();
        }
        return (Element) hijo;
    }

    private static String texto(Element padre, String nombre) {
        Node nodo = padre.getElementsByTagName(nombre).item(0);
        return nodo == null ? "" : nodo.getTextContent();
    }
}
