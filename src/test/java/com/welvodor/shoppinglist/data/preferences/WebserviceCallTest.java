/*
 * Tests runQuery without its real endpoint by pointing the JVM-wide http proxy properties at a
 * local HttpServer, so a request for any plain-http host arrives there. The first test captures
 * the method, the SOAPAction header and the body, and answers with a canned SOAP response. The
 * second points the proxy at a port with nothing listening and expects the error text back as the
 * result rather than an exception.
 */
package com.welvodor.shoppinglist.data.preferences;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class WebserviceCallTest {
    HttpServer server;

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so they are removed to keep later tests from
        // using a dead proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) server.stop(0);
    }

    void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Test
    public void postsEnvelopeAndReturnsResult() throws Exception {
        // An array lets the handler lambda store values, since captured locals must be effectively
        // final.
        String[] seen = new String[3];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen[0] = ex.getRequestMethod();
            seen[1] = ex.getRequestHeaders().getFirst("SOAPAction");
            seen[2] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                    + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ProcessData2Response"
                    + " xmlns=\"http://voucher.example/\"><ProcessData2Result>OK-42</ProcessData2Result>"
                    + "</ProcessData2Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        proxyTo(server.getAddress().getPort());

        // Includes 0xff to check that binary data travels as Base64, here AQID/w==.
        byte[] bytes = {1, 2, 3, (byte) 0xff};
        String result = new WebserviceCall().runQuery("ProcessData2", bytes, "two", "three");

        assertEquals("OK-42", result);
        assertEquals("POST", seen[0]);
        assertEquals("\"http://voucher.example/ProcessData2\"", seen[1]);
        String body = seen[2];
        // Accepts any namespace prefix and attributes but needs a non-empty user name and
        // password; (?s) lets the dot cross newlines.
        assertTrue(body, body.matches("(?s).*<(\\w+:)?UserCredentials[^>]*>\\s*<(\\w+:)?userName[^>]*>[^<]+"
                + "</(\\w+:)?userName>\\s*<(\\w+:)?password[^>]*>[^<]+</(\\w+:)?password>.*"));
        assertTrue(body, body.contains(">" + Base64.getEncoder().encodeToString(bytes) + "</Value1>"));
        assertTrue(body, body.contains(">two</Value2>"));
        assertTrue(body, body.contains(">three</Value3>"));
    }

    @Test
    public void returnsErrorTextWhenNoServer() throws Exception {
        int port;
        // The socket is bound and closed at once, so its port is known and most likely has no
        // listener.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        proxyTo(port);

        String result = new WebserviceCall().runQuery("ProcessData2", new byte[]{1}, "a", "b");

        assertTrue(result, result.startsWith("java.net.ConnectException"));
    }
}
