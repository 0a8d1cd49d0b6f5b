/*
 * Sends a single SOAP 1.1 request with ksoap2 and returns the reply as text. runQuery builds a
 * request with three named properties. SetEnvelope then wraps it with a header element and creates
 * the HTTP transport, and the call posts it. request, envelope and transport are fields that each
 * call rewrites, so calls on one instance must not overlap.
 */
package com.welvodor.shoppinglist.data.preferences;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebserviceCall {

    String namespace = "http://voucher.example/";
    private String url = "http://soap.example/service.asmx";
    String SOAP_ACTION = "http://voucher.example/ProcessData2";
    SoapObject request = null;
    SoapObject objMessages = null;
    SoapSerializationEnvelope envelope;
    HttpTransportSE androidHttpTransport;

    protected void SetEnvelope() {
        try { // Envelope
            // The UserCredentials header holds userName and password child elements whose text
            // values are sent as given.
            Element userCre = new Element()
                    .createElement(namespace, "UserCredentials");
            Element username = new Element().createElement(namespace, "userName");
            username.addChild(Node.TEXT, "m0MywiIHejOnuwJ7JQl3AA==");
            userCre.addChild(Node.ELEMENT, username);
            Element password = new Element().createElement(namespace, "password");
            password.addChild(Node.TEXT, "ioSukk2X7chxBcjCdc+naW==");
            userCre.addChild(Node.ELEMENT, password);

            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 format parameters the way .NET ASMX services expect.
            envelope.dotNet = true;
            envelope.headerOut = new Element[]{userCre};
            // Reads the request field, so runQuery must build the request before calling this.
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new HttpTransportSE(url);
            androidHttpTransport.debug = true;
        } catch (Exception ex) {
            System.out.println("Soap Exception---->>>" + ex.toString());
        }
    }

    public String runQuery(String methodName, byte[] value1, String value2, String value3) {
        try {
            // The action is derived per call: a methodName of "ProcessData2" reproduces the
            // initial value of SOAP_ACTION.
            SOAP_ACTION = namespace + methodName;
            request = new SoapObject(namespace, methodName);

            PropertyInfo pi = new PropertyInfo();
            pi.setName("Value1");
            // The bytes are Base64-encoded to a string before they are sent.
            pi.setValue(Base64.encode(value1));
            pi.setType(byte[].class);
            request.addProperty(pi);


            pi = new PropertyInfo();
            pi.setName("Value2");
            pi.setValue(value2);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Value3");
            pi.setValue(value3);
            pi.setType(String.class);
            request.addProperty(pi);

            SetEnvelope();
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // getResponse returns the body's result, which is converted to text.
                return envelope.getResponse().toString();
            } catch (Exception ex) {
                // Failures come back as the exception's text rather than being thrown, so callers
                // can only tell them apart from a normal reply by their content.
                return ex.toString();
            }
        } catch (Exception ex) {

            return ex.toString();
        }
    }


}
