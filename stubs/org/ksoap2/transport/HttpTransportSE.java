// Stand-in for ksoap2, which is not served here: posts a SOAP 1.1 envelope with HttpURLConnection and parses the reply.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    private final String url;
    /** Set by callers; this client keeps no copies of the raw request and reply. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Posts the envelope to the url and parses the reply into it. A SOAP Fault comes back with
     * HTTP 500 and is parsed too; any other status than 200 or 500 throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(buffer, "UTF-8");
        envelope.write(xw);
        xw.flush();
        byte[] request = buffer.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // A null action goes out as the quoted text null here. ksoap2 sends an empty quoted
            // action instead.
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }

            int status = connection.getResponseCode();
            InputStream in = status == 200 ? connection.getInputStream()
                    : status == 500 ? connection.getErrorStream() : null;
            if (in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            byte[] reply;
            try (InputStream stream = in) {
                reply = stream.readAllBytes();
            }

            XmlPullParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(reply), null);
            try {
                envelope.parse(parser);
            } catch (XmlPullParserException e) {
                if (status == 500) {
                    throw new IOException("HTTP request failed, HTTP status: 500", e);
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
