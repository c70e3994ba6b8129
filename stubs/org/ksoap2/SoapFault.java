/* Stand-in for the ksoap2 SOAP client (see SoapEnvelope): a SOAP fault that the server answered. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
