/*
 * Fetches bus-line data from a SOAP 1.1 web service and turns it into the app's domain objects:
 * lines, streets, intersections, stops with their flags, next arrivals and route points. Each
 * public method builds a request with its parameters and credentials, wraps it with
 * prepararEnvelope, sends it through getRespuestaServidor, and parses the returned text with
 * crearJson into a JsonPrincipal, whose arrays are then mapped one by one. The service answers
 * with a JSON string inside the SOAP response rather than structured XML. Any failure in sending,
 * parsing or mapping makes a method return null instead of a list, so callers must check for null.
 * The constructor stores a Context in a static field shared by every instance.
 */
package lorverio.cuandollega.smplomasdezamora.servidor;

import android.content.Context;

import com.google.gson.Gson;

import lorverio.cuandollega.smplomasdezamora.clases.Calle;
import lorverio.cuandollega.smplomasdezamora.clases.Interseccion;
import lorverio.cuandollega.smplomasdezamora.clases.JsonArribos;
import lorverio.cuandollega.smplomasdezamora.clases.JsonCalles;
import lorverio.cuandollega.smplomasdezamora.clases.JsonLineas;
import lorverio.cuandollega.smplomasdezamora.clases.JsonParada;
import lorverio.cuandollega.smplomasdezamora.clases.JsonPrincipal;
import lorverio.cuandollega.smplomasdezamora.clases.JsonPuntos;
import lorverio.cuandollega.smplomasdezamora.clases.Linea;
import lorverio.cuandollega.smplomasdezamora.clases.ObjetoRecorrido;
import lorverio.cuandollega.smplomasdezamora.clases.Parada;
import lorverio.cuandollega.smplomasdezamora.clases.ProximoArribo;
import lorverio.cuandollega.smplomasdezamora.controlador.DatabaseManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ServicioWebSoap {

    private static String TAG = "SOAP";
    /**
     * Static, so each new ServicioWebSoap replaces the Context held by earlier ones, and the
     * static methods can run without any instance existing.
     */
    private static Context context;
    private static DatabaseManager manager;

    public ServicioWebSoap(Context context) {
        setContext(context);
        // The constructor also initialises DatabaseManager with the same Context, so constructing
        // this class is the step that prepares both.
        DatabaseManager.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ServicioWebSoap.context = context;
    }

    /**
     * Returns only lines whose code is not "-1", each built with 121 as its last argument. If any
     * remaining code is not numeric, parseInt throws and the whole result becomes null rather than
     * that entry being skipped.
     */
    public static List<Linea> SWRecuperarLineasPorCodigoCuandoLlega() {
        List<Linea> listaLinea = new ArrayList<Linea>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarLineaPorCuandoLlega");
        request.addProperty("codigoEntidadSMP", 121);
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("isSublinea", false);
        request.addProperty("codigoCuandoLlega", 15);
        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");

        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarLineaPorCuandoLlega", envelope, transporte));
            JsonLineas[] arrayLineas = gsonObj.getLineas();
            for (int i = 0; i < arrayLineas.length; i++) {
                if (!arrayLineas[i].getCodigoLineaParada().equals("-1")) {
                    Linea lineaAgregar = new Linea(Integer.parseInt(arrayLineas[i].getCodigoLineaParada()), arrayLineas[i].getDescripcion(), "", 121);
                    listaLinea.add(lineaAgregar);
                }
            }
        } catch (Exception e) {
            listaLinea = null;
        }
        return listaLinea;
    }

    /**
     * Each street code comes back as a string and is parsed to int. One bad code, or a missing
     * calles array, makes the method return null.
     */
    public static List<Calle> SWRecuperarCallesPorLinea(int codLinea) {
        List<Calle> listaCalles = new ArrayList<Calle>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarCallesPrincipalPorLinea");
        request.addProperty("codigoLineaParada", codLinea);
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("isSublinea", false);
        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");

        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarCallesPrincipalPorLinea", envelope, transporte));
            JsonCalles[] arrayCalles = gsonObj.getCalles();
            for (int i = 0; i < arrayCalles.length; i++) {
                Calle unaCalle = new Calle(Integer.parseInt(arrayCalles[i].getCodigo()), arrayCalles[i].getDescripcion());
                listaCalles.add(unaCalle);
            }
        } catch (Exception e) {
            listaCalles = null;
        }
        return listaCalles;
    }

    /**
     * The service sends intersections in the same calles array as streets, so JsonCalles is reused
     * here and mapped to Interseccion with an empty third field.
     */
    public static List<Interseccion> SWRecuperarInterseccionPorLineaYCalle(int codLinea, int codCalle) {
        List<Interseccion> listaIntersecciones = new ArrayList<Interseccion>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarInterseccionPorLineaYCalle");
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("codigoLineaParada", codLinea);
        request.addProperty("codigoCalle", codCalle);
        request.addProperty("isSublinea", false);
        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");

        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarInterseccionPorLineaYCalle", envelope, transporte));
            // getCalles is read even though this is an intersection query, because the response
            // shares the streets' JSON shape.
            JsonCalles[] arrayIntersecciones = gsonObj.getCalles();
            for (int i = 0; i < arrayIntersecciones.length; i++) {
                Interseccion unaInterseccion = new Interseccion(Integer.parseInt(arrayIntersecciones[i].getCodigo()), arrayIntersecciones[i].getDescripcion(), "");
                listaIntersecciones.add(unaInterseccion);
            }
        } catch (Exception e) {
            listaIntersecciones = null;
        }
        return listaIntersecciones;
    }


    /**
     * Unlike the previous methods, stop codes and identifiers are passed through as received, with
     * no parsing, so only a transport, JSON or null-array failure yields null here.
     */
    public static List<Parada> SWRecuperarParadasConBanderaPorLineaCalleEInterseccion(int codLinea, int codCalle, int codInterseccion) {
        List<Parada> listaParadas = new ArrayList<Parada>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarParadasConBanderaPorLineaCalleEInterseccion");
        request.addProperty("codigoLineaParada", codLinea);
        request.addProperty("codigoCalle", codCalle);
        request.addProperty("codigoInterseccion", codInterseccion);
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("isSubLinea", false);
        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");

        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarParadasConBanderaPorLineaCalleEInterseccion", envelope, transporte));
            JsonParada[] arrayParadas = gsonObj.getParadas();
            for (int i = 0; i < arrayParadas.length; i++) {
                Parada unaParada = new Parada(arrayParadas[i].getCodigo(), arrayParadas[i].getIdentificador(), arrayParadas[i].getDescripcion(), arrayParadas[i].getAbreviaturaBandera(), arrayParadas[i].getAbreviaturaAmpliadaBandera());
                listaParadas.add(unaParada);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listaParadas = null;
        }
        return listaParadas;
    }

    /**
     * Always returns a list with at least one element unless an exception occurs. A status message
     * or an empty array produces a single ProximoArribo whose first field is a negative code
     * instead of a line description, so callers tell results apart by checking that first field.
     */
    public static List<ProximoArribo> SWRecuperarProximosArribosCompleto(String idParada, int codLineaParada) {
        List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarProximosArribos");
        request.addProperty("identificadorParada", idParada);
        request.addProperty("codigoLineaParada", codLineaParada);
        request.addProperty("codigoAplicacion", 24);
        request.addProperty("localidad", "LOMAS DE ZAMORA");
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("isSublinea", false);

        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");


        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarProximosArribos", envelope, transporte));
            JsonArribos[] arrayArribos = gsonObj.getArribos();
            //Mensaje de estado.
            String mensaje = gsonObj.getMensajeEstado();
			// The checks run in this order and the first match wins, so a message holding both
			// "Sin datos" followed by a tab and another known text is treated as no arrivals. This
			// match needs the tab right after the words.
			if (mensaje.contains("Sin datos\t")) {
				//NO DEVOLVIO ARRAY, pero es porque no hay arribos para ese servicio.
				ProximoArribo unProximoArribo = new ProximoArribo("-9", "", "", "", "");
				listaProximosArribos.add(unProximoArribo);
			} else {
				// Exact match, unlike the contains checks around it, so extra text in this message
				// makes it fall through to the array branch.
				if (mensaje.equals("Parada inexistente")) {
					// NO DEVOLVIO ARRAY porque la parada no existe.
					ProximoArribo unProximoArribo = new ProximoArribo("-4", "","", "", "");
					listaProximosArribos.add(unProximoArribo);
				} else {
					if (mensaje.contains("La parada no corresponde")) {
						// NO DEVOLVIO ARRAY porque la parada no corresponde a la Línea.
						ProximoArribo unProximoArribo = new ProximoArribo("-3", "","", "", "");
						listaProximosArribos.add(unProximoArribo);
					} else {
						// Only reached when no status message matched. A null arribos array here
						// throws and the method returns null.
						if (arrayArribos.length > 0) {
							for (int i = 0; i < arrayArribos.length; i++) {
								// ARRIBOS NORMALES
								ProximoArribo unProximoArribo = new ProximoArribo(arrayArribos[i].getDescripcionLinea(), arrayArribos[i].getDescripcionCortaBandera(), arrayArribos[i].getDescripcionBandera(), arrayArribos[i].getArribo(), arrayArribos[i].getEsAdaptado(), arrayArribos[i].getLatitud(), arrayArribos[i].getLongitud(), arrayArribos[i].getLatParada(), arrayArribos[i].getLongParada());
								listaProximosArribos.add(unProximoArribo);
							}
						} else {
							// NO DEVOLVIO ARRAY, pero es porque no hay arribos para ese servicio.
							ProximoArribo unProximoArribo = new ProximoArribo("-9", "","", "", "");
							listaProximosArribos.add(unProximoArribo);
						}
					}
				}
			}
		} catch (Exception e) {
			// ERROR AL CONSULTAR EL WEBSERVICE.
			ProximoArribo unProximoArribo = new ProximoArribo("-1", "","", "", "");
			listaProximosArribos.add(unProximoArribo);
			listaProximosArribos = null;
		}
        return listaProximosArribos;
    }

    /**
     * Route points are parsed to doubles. One non-numeric latitude or longitude makes the whole
     * result null.
     */
    public static List<ObjetoRecorrido> SWRecuperarRecorridosBanderaAmpliada(int entidad, int codLinea) {
        List<ObjetoRecorrido> listaRecorridos = new ArrayList<ObjetoRecorrido>();
        SoapObject request = new SoapObject("http://ns.transit-service.example/", "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea");
        request.addProperty("codigoLineaParada", codLinea);
        request.addProperty("usuario", "YOUR_USER");
        request.addProperty("clave", "YOUR_PASSWORD");
        request.addProperty("isSublinea", false);
        SoapSerializationEnvelope envelope = prepararEnvelope(request);
        HttpTransportSE transporte = new HttpTransportSE("http://api.transit-service.example/moduloparadas/swparadas.asmx");

        try {
            JsonPrincipal gsonObj = crearJson(getRespuestaServidor("http://ns.transit-service.example/RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea", envelope, transporte));
            JsonPuntos[] arrayRecorridos = gsonObj.getPuntos();
            for (int i = 0; i < arrayRecorridos.length; i++) {
                ObjetoRecorrido recorrido = new ObjetoRecorrido(arrayRecorridos[i].getDescripcion(), Double.parseDouble(arrayRecorridos[i].getLatitud()), Double.parseDouble(arrayRecorridos[i].getLongitud()));
                listaRecorridos.add(recorrido);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listaRecorridos = null;
        }
        return listaRecorridos;
    }

    /**
     * If the response string is null or empty Gson returns null, so the caller's getter call
     * throws and lands in its catch block.
     */
    private static JsonPrincipal crearJson(String response) {
        return new Gson().fromJson(response, JsonPrincipal.class);
    }

    /**
     * Sends the envelope and returns the response body as a string. IOException and
     * XmlPullParserException are printed and rethrown. A SOAP fault raised by getResponse goes
     * straight to the caller.
     */
    private static String getRespuestaServidor(String soapAction, SoapSerializationEnvelope envelope, HttpTransportSE transporte) throws IOException, XmlPullParserException, SoapFault {
        String response = null;
        try {
            transporte.call(soapAction, envelope);
            // Assumes the result is a single primitive, the JSON text. If the service returns a
            // complex object, the cast throws ClassCastException, which the public methods catch
            // like any other failure.
            SoapPrimitive respuestaServidor = (SoapPrimitive) envelope.getResponse();
            response = respuestaServidor.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            throw e;
        }
        return response;
    }

    private static SoapSerializationEnvelope prepararEnvelope(SoapObject request) {
        SoapSerializationEnvelope envelopeRetorno = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 write the parameters in the request's namespace, the way an ASP.NET .asmx
        // service reads them. Without it the service may not see the parameters.
        envelopeRetorno.dotNet = true;
        envelopeRetorno.setOutputSoapObject(request);
        return envelopeRetorno;
    }
}
