// Stand-in for ksoap2, which is not served here: writes a SoapObject as the body and reads the result text of the reply.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** True: parameters are in the method's namespace (ASMX style); false: unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(XmlSerializer xw) throws IOException {
        if (bodyOut == null) {
            return;
        }
        SoapObject call = (SoapObject) bodyOut;
        xw.setPrefix(dotNet ? "" : "n0", call.namespace);
        xw.startTag(call.namespace, call.name);
        String parameterNamespace = dotNet ? call.namespace : null;
        for (PropertyInfo property : call.properties) {
            xw.startTag(parameterNamespace, property.name);
            if (property.value != null) {
                xw.text(property.value.toString());
            }
            xw.endTag(parameterNamespace, property.name);
        }
        xw.endTag(call.namespace, call.name);
    }

    /**
     * The text of the first element inside the reply's response element (the
     * &lt;MethodResult&gt;), or null when it has none. Throws SoapFault for a Fault reply.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn == null) {
            throw new SoapFault("No SOAP reply body");
        }
        if (ENV.equals(bodyIn.getNamespace()) && "Fault".equals(bodyIn.getName())) {
            int index = bodyIn.indexOf(null, "faultstring", 0);
            throw new SoapFault(index >= 0 ? text(bodyIn.getElement(index)) : "SOAP Fault");
        }
        Element result = firstElement(bodyIn);
        // Here the result is a plain String. ksoap2 returns a SoapPrimitive or SoapObject.
        return result == null ? null : text(result);
    }
}
