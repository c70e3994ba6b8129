/*
 * Stand-in for the transit SOAP web service that ServicioWebSoap calls, which cannot be reached
 * here: a small HTTP server on loopback answering the six SOAP actions that the client sends, each
 * computed from the request's parameters over datos.json beside this file (lines, streets, stops
 * and the route points of each flag). Run alone as "transito.ServidorTransito PORT", or started
 * in-process with iniciar(port); the app reaches it through http.proxyHost and http.proxyPort.
 */
package transito;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class ServidorTransito {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** A line or a street. */
    static class Nombre { String codigo, descripcion; }

    /** A route of a line: its points in order, a bus every frecuencia minutes (0: none running), minutosPorPunto between points. */
    static class Bandera { String codigo, linea, abreviatura, ampliada; int frecuencia, minutosPorPunto; boolean adaptado; double[][] puntos; }

    /** A stop of one flag, at the route point of index punto. One identifier may serve several lines. */
    static class Parada { String codigo, identificador, linea, bandera, calle, interseccion, descripcion; int punto; }

    static class Datos { List<Nombre> lineas, calles; List<Bandera> banderas; List<Parada> paradas; }

    private static final Datos DATOS = new Gson().fromJson(new InputStreamReader(
            ServidorTransito.class.getResourceAsStream("datos.json"), StandardCharsets.UTF_8), Datos.class);

    public static HttpServer iniciar(int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", ServidorTransito::atender);
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Servidor de tránsito en 127.0.0.1:" + iniciar(Integer.parseInt(args[0])).getAddress().getPort());
    }

    /** Answers the method element of the SOAP body with its result, or with a SOAP fault. */
    private static void atender(HttpExchange intercambio) throws IOException {
        int estado = 200;
        String cuerpo;
        try {
            DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
            fabrica.setNamespaceAware(true);
            Node body = fabrica.newDocumentBuilder().parse(intercambio.getRequestBody()).getElementsByTagNameNS(ENV, "Body").item(0);
            Element metodo = elementos(body).get(0);
            Map<String, String> parametros = new HashMap<>();
            for (Element parametro : elementos(metodo)) {
                parametros.put(parametro.getLocalName(), parametro.getTextContent());
            }
            String accion = metodo.getLocalName();
            String json = new Gson().toJson(responder(accion, parametros));
            cuerpo = "<" + accion + "Response xmlns=\"" + metodo.getNamespaceURI() + "\"><" + accion + "Result>" + escapar(json)
                    + "</" + accion + "Result></" + accion + "Response>";
        } catch (Exception e) {
            estado = 500;
            cuerpo = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escapar(String.valueOf(e)) + "</faultstring></soap:Fault>";
        }
        byte[] respuesta = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + cuerpo
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        intercambio.sendResponseHeaders(estado, respuesta.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(respuesta);
        }
    }

    static Map<String, Object> responder(String accion, Map<String, String> p) {
        Map<String, Object> respuesta = new LinkedHashMap<>();
        String linea = p.get("codigoLineaParada");
        List<Map<String, String>> items = new ArrayList<>();
        Set<String> codigos = new LinkedHashSet<>();
        switch (accion) {
            case "RecuperarLineaPorCuandoLlega":
                for (Nombre l : DATOS.lineas) {
                    items.add(item("codigoLineaParada", l.codigo, "descripcion", l.descripcion));
                }
                respuesta.put("lineas", items);
                break;
            case "RecuperarCallesPrincipalPorLinea":
            case "RecuperarInterseccionPorLineaYCalle":
                // The streets of the line's stops, or the intersections of its stops on codigoCalle.
                boolean calles = accion.startsWith("RecuperarCalles");
                for (Parada parada : DATOS.paradas) {
                    if (parada.linea.equals(linea) && (calles || parada.calle.equals(p.get("codigoCalle")))) {
                        codigos.add(calles ? parada.calle : parada.interseccion);
                    }
                }
                for (Nombre calle : DATOS.calles) {
                    if (codigos.contains(calle.codigo)) {
                        items.add(item("codigo", calle.codigo, "descripcion", calle.descripcion));
                    }
                }
                respuesta.put("calles", items);
                break;
            case "RecuperarParadasConBanderaPorLineaCalleEInterseccion":
                for (Parada parada : DATOS.paradas) {
                    if (parada.linea.equals(linea) && parada.calle.equals(p.get("codigoCalle"))
                            && parada.interseccion.equals(p.get("codigoInterseccion"))) {
                        Bandera b = bandera(parada.bandera);
                        items.add(item("codigo", parada.codigo, "identificador", parada.identificador, "descripcion", parada.descripcion,
                                "abreviaturaBandera", b.abreviatura, "abreviaturaAmpliadaBandera", b.ampliada));
                    }
                }
                respuesta.put("paradas", items);
                break;
            case "RecuperarProximosArribos":
                respuesta.put("mensajeEstado", arribos(p.get("identificadorParada"), linea, items));
                respuesta.put("arribos", items);
                return respuesta;
            case "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea":
                for (Bandera b : DATOS.banderas) {
                    for (int i = 0; b.linea.equals(linea) && i < b.puntos.length; i++) {
                        items.add(item("descripcion", b.codigo + ";" + b.abreviatura + ";" + b.ampliada,
                                "latitud", String.valueOf(b.puntos[i][0]), "longitud", String.valueOf(b.puntos[i][1])));
                    }
                }
                respuesta.put("puntos", items);
                break;
            default:
                throw new IllegalArgumentException("Acción desconocida: " + accion);
        }
        respuesta.put("mensajeEstado", "Ok");
        return respuesta;
    }

    /**
     * The next two buses of each running flag of the line at the stop, or why there are none.
     * Buses leave the head of a flag at every multiple of its frequency since midnight and take
     * minutosPorPunto from one point to the next; each row gives the wait and where that bus is now.
     */
    private static String arribos(String identificador, String codigoLinea, List<Map<String, String>> items) {
        List<Parada> enLinea = new ArrayList<>();
        boolean existe = false;
        for (Parada parada : DATOS.paradas) {
            if (parada.identificador.equals(identificador)) {
                existe = true;
                if (parada.linea.equals(codigoLinea)) {
                    enLinea.add(parada);
                }
            }
        }
        if (!existe) {
            return "Parada inexistente";
        }
        if (enLinea.isEmpty()) {
            return "La parada no corresponde a la línea " + codigoLinea;
        }
        String descripcionLinea = codigoLinea;
        for (Nombre l : DATOS.lineas) {
            descripcionLinea = l.codigo.equals(codigoLinea) ? l.descripcion : descripcionLinea;
        }
        int ahora = LocalTime.now().toSecondOfDay() / 60;
        for (Parada parada : enLinea) {
            Bandera b = bandera(parada.bandera);
            int hastaParada = parada.punto * b.minutosPorPunto;
            for (int k = 0; b.frecuencia > 0 && k < 2; k++) {
                int espera = Math.floorMod(hastaParada - ahora, b.frecuencia) + k * b.frecuencia;
                double[] colectivo = b.puntos[Math.max(0, (hastaParada - espera) / b.minutosPorPunto)];
                items.add(item("descripcionLinea", descripcionLinea, "descripcionCortaBandera", b.abreviatura,
                        "descripcionBandera", b.ampliada, "arribo", espera + " min", "esAdaptado", String.valueOf(b.adaptado),
                        "latitud", String.valueOf(colectivo[0]), "longitud", String.valueOf(colectivo[1]),
                        "latParada", String.valueOf(b.puntos[parada.punto][0]), "longParada", String.valueOf(b.puntos[parada.punto][1])));
            }
        }
        return items.isEmpty() ? "Sin datos\tpara la " + descripcionLinea + " en la parada " + identificador : "Ok";
    }

    private static Bandera bandera(String codigo) {
        for (Bandera bandera : DATOS.banderas) {
            if (bandera.codigo.equals(codigo)) {
                return bandera;
            }
        }
        throw new IllegalStateException("Bandera desconocida: " + codigo);
    }

    /** A JSON object from its keys and values, in turn. */
    private static Map<String, String> item(String... clavesYValores) {
        Map<String, String> item = new LinkedHashMap<>();
        for (int i = 0; i < clavesYValores.length; i += 2) {
            item.put(clavesYValores[i], clavesYValores[i + 1]);
        }
        return item;
    }

    private static List<Element> elementos(Node padre) {
        List<Element> hijos = new ArrayList<>();
        for (Node hijo = padre.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
            if (hijo.getNodeType() == Node.ELEMENT_NODE) {
                hijos.add((Element) hijo);
            }
        }
        return hijos;
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
