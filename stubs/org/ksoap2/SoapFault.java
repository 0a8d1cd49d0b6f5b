// Stand-in for ksoap2, which is not served here: a SOAP Fault reply, with its faultstring as the message.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
