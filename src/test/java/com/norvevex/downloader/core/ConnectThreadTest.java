/*
 * Calls ConnectThread.run directly on the test thread against a loopback server with six paths.
 * Each connect therefore finishes, and its listener call is recorded in heard, before the next one
 * starts. The assertions read heard by index, so they follow the order of the connect calls.
 */
package com.norvevex.downloader.core;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The connect step of a download: a file with Range support, a page naming its apk, a redirect, and a server error. */
public class ConnectThreadTest {
    /**
     * Written only from the test thread, since run is called directly rather than on a new thread.
     */
    private final List<String> heard = new ArrayList<>();

    private void connect(String url) {
        new ConnectThread(url, new ConnectThread.ConnectListener() {
            @Override public void onConnected(boolean range, int length) { heard.add("connected " + range + " " + length); }
            @Override public void onError(String msg) { heard.add("error " + msg); }
            @Override public void onUrlResolved(String url) { heard.add("resolved " + url); }
        }).run();
    }

    @Test
    public void tellsRangeSupportLengthPagesAndErrors() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A typed apk with Accept-Ranges and 5 bytes must give "connected true 5".
        server.createContext("/game.apk", x -> {
            x.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            x.getResponseHeaders().add("Accept-Ranges", "bytes");
            x.sendResponseHeaders(200, 5);
            x.getResponseBody().write("abcde".getBytes());
            x.close();
        });
        // An HTML page: its apk query parameter must come back through onUrlResolved.
        server.createContext("/page", x -> {
            x.getResponseHeaders().add("Content-Type", "text/html");
            // A length of -1 tells HttpServer to send no body.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        // A 500 must end in onError with "server error:500".
        server.createContext("/broken", x -> { x.sendResponseHeaders(500, -1); x.close(); });
        server.createContext("/typed.apk", x -> {
            // A type with a charset parameter and no Accept-Ranges header: a file without Range
            // support, length 3.
            x.getResponseHeaders().add("Content-Type", "application/octet-stream; charset=binary");
            x.sendResponseHeaders(200, 3);
            x.getResponseBody().write("abc".getBytes());
            x.close();
        });
        // No Content-Type at all.
        server.createContext("/untyped", x -> { x.sendResponseHeaders(200, -1); x.close(); });
        server.createContext("/moved", x -> {
            // A 301 whose Location must be reported through onUrlResolved as given, with its case
            // kept.
            x.getResponseHeaders().add("Location", "https://h/Moved.apk");
            x.sendResponseHeaders(301, -1);
            x.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            connect(base + "/game.apk");
            connect(base + "/page?apk=http://h/x.apk");
            connect(base + "/broken");
            connect(base + "/typed.apk");
            connect(base + "/untyped?apk=http://h/Game.apk");
            connect(base + "/moved");
        } finally {
            // The server stops even when a connect throws, before the assertions run.
            server.stop(0);
        }
        assertEquals("connected true 5", heard.get(0));
        assertEquals("resolved http://h/x.apk", heard.get(1));
        assertEquals("error server error:500", heard.get(2));
        // a type with a parameter is still a file; no type is a page, whose apk address keeps its case
        assertEquals("connected false 3", heard.get(3));
        assertEquals("resolved http://h/Game.apk", heard.get(4));
        assertEquals("resolved https://h/Moved.apk", heard.get(5));
    }
}
