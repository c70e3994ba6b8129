package lorverio.cuandollega.smplomasdezamora.servidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lorverio.cuandollega.smplomasdezamora.Pruebas;
import lorverio.cuandollega.smplomasdezamora.clases.Calle;
import lorverio.cuandollega.smplomasdezamora.clases.Interseccion;
import lorverio.cuandollega.smplomasdezamora.clases.Linea;
import lorverio.cuandollega.smplomasdezamora.clases.ObjetoRecorrido;
import lorverio.cuandollega.smplomasdezamora.clases.Parada;
import lorverio.cuandollega.smplomasdezamora.clases.ProximoArribo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicioWebSoapTest {

    @Test
    public void cadaLlamadaDevuelveLoQueGuardaElServidor() throws Exception {
        Pruebas.conServidor();
        List<Linea> lineas = ServicioWebSoap.SWRecuperarLineasPorCodigoCuandoLlega();
        assertEquals(3, lineas.size()); // the server's "-1" entry is skipped
        assertEquals(501, lineas.get(0).getCodigoLinea());
        assertEquals("Línea 503", lineas.get(2).getDescripcion());

        List<Calle> calles = ServicioWebSoap.SWRecuperarCallesPorLinea(501);
        assertEquals(2, calles.size());
        assertEquals("Boedo", calles.get(1).getDescripcion());

        List<Interseccion> intersecciones = ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(501, 10);
        assertEquals(2, intersecciones.size());
        assertEquals(12, intersecciones.get(1).getCodigo());

        List<Parada> paradas = ServicioWebSoap.SWRecuperarParadasConBanderaPorLineaCalleEInterseccion(501, 10, 11);
        assertEquals(2, paradas.size());
        assertEquals("LZ103", paradas.get(1).getIdentificador());
        assertEquals("VUELTA", paradas.get(1).getAbreviaturaBandera());

        // Arrivals take a stop identifier and the line code.
        List<ProximoArribo> arribos = ServicioWebSoap.SWRecuperarProximosArribosCompleto("LZ101", 501);
        assertEquals(2, arribos.size());
        assertEquals("Línea 501", arribos.get(0).getDescripcionLinea());
        // Removing " min" gives the first wait, and the second is 12 more. For example, "7 min" is
        // followed by "19 min".
        int espera = Integer.parseInt(arribos.get(0).getArribo().replace(" min", ""));
        assertEquals(espera + 12 + " min", arribos.get(1).getArribo()); // a bus every 12 minutes

        List<ObjetoRecorrido> puntos = ServicioWebSoap.SWRecuperarRecorridosBanderaAmpliada(121, 501);
        assertEquals(8, puntos.size());
        assertEquals("5012;VUELTA;SANTA CATALINA", puntos.get(7).getDesc());
        assertEquals(-34.7702, puntos.get(7).getLat(), 0);
    }

    @Test
    public void losArribosDicenPorQueNoHayDatos() throws Exception {
        Pruebas.conServidor();
        assertEquals("-9", ServicioWebSoap.SWRecuperarProximosArribosCompleto("LZ301", 503).get(0).getDescripcionLinea());
        assertEquals("-4", ServicioWebSoap.SWRecuperarProximosArribosCompleto("XX999", 501).get(0).getDescripcionLinea());
        assertEquals("-3", ServicioWebSoap.SWRecuperarProximosArribosCompleto("LZ201", 501).get(0).getDescripcionLinea());
    }

    @Test
    public void sinServidorCadaLlamadaDevuelveNull() throws Exception {
        // With nothing answering, each method returns null rather than throwing.
        Pruebas.sinServidor();
        assertNull(ServicioWebSoap.SWRecuperarLineasPorCodigoCuandoLlega());
        assertNull(ServicioWebSoap.SWRecuperarCallesPorLinea(501));
        assertNull(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(501, 10));
        assertNull(ServicioWebSoap.SWRecuperarParadasConBanderaPorLineaCalleEInterseccion(501, 10, 11));
        assertNull(ServicioWebSoap.SWRecuperarProximosArribosCompleto("LZ101", 501));
        assertNull(ServicioWebSoap.SWRecuperarRecorridosBanderaAmpliada(121, 501));
    }
}
