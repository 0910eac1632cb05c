package com.garvator.bluesharktv.common.network;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: an HTTP server on a free local port that answers every request with the set reply
 * and keeps the form params of the last request.
 */
public class ReplyServer {
    private final HttpServer server;
    private volatile String reply = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":null}";
    private volatile Map<String, String> lastParams;

    public ReplyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastParams = parseForm(readAll(exchange.getRequestBody()));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.html";
    }

    public void reply(String json) {
        reply = json;
    }

    public Map<String, String> lastParams() {
        return lastParams;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the stand-in API server (stubs/stubserver) on port 80; when another test run on this
     * machine already serves that port with it, that one answers instead.
     */
    public static void startStandIn() {
        try {
            stubserver.StubServer.startOnce();
        } catch (java.io.UncheckedIOException portTaken) {
            System.err.println("port 80 already served: " + portTaken.getCause());
        }
    }

    /** Runs the main looper until ref is set (10 s at most) and returns its value. */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer reached the main thread", ref.get());
        return ref.get();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
