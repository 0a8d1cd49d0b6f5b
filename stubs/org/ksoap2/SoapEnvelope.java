// Stand-in for ksoap2, which is not served here: a SOAP 1.1 envelope that writes its header and body and reads a reply.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Elements written into soap:Header. */
    public Element[] headerOut;
    /** What writeBody puts into soap:Body. */
    public Object bodyOut;
    /** The first element inside the reply's soap:Body, set by parse. */
    public Element bodyIn;

    /** Only SOAP 1.1 (VER11) is written, whatever the version. */
    protected SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes bodyOut inside soap:Body. */
    protected abstract void writeBody(XmlSerializer xw) throws IOException;

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("soap", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element element : headerOut) {
                element.write(xw);
            }
        }
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        writeBody(xw);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    /** Reads a whole reply document from a namespace-aware parser. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        Document document = new Document();
        document.parse(parser);
        Element envelope = document.getRootElement();
        if (!ENV.equals(envelope.getNamespace()) || !"Envelope".equals(envelope.getName())) {
            throw new IOException("Reply is not a SOAP envelope: " + envelope.getName());
        }
        bodyIn = firstElement(envelope.getElement(ENV, "Body"));
    }

    /** The first child element of node, or null. */
    protected static Element firstElement(Node node) {
        for (int i = 0; i < node.getChildCount(); i++) {
            if (node.getType(i) == Node.ELEMENT) {
                return node.getElement(i);
            }
        }
        return null;
    }

    /** The text directly inside element. */
    protected static String text(Element element) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.isText(i)) {
                text.append(element.getText(i));
            }
        }
        return text.toString();
    }
}
