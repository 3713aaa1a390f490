/*
 * Stand-in for the app's back-end server, which can't be had. The app's URLs name made-up hosts (portal.example,
 * api.example, games.example, ...); a run reaches this stand-in through the JVM's standard proxy settings
 * (http.proxyHost/http.proxyPort, and https.proxyHost/https.proxyPort for the HTTPS order URLs, whose TLS it
 * answers with a certificate the run trusts through javax.net.ssl.trustStore). It listens on 127.0.0.1 only, on
 * a free port, takes absolute-URI proxy requests and CONNECT, and hands each request to Backend, which holds the
 * data (portal-data.json beside this file) and does the work. Nothing is forwarded anywhere.
 *
 * Start: java -cp <classes>:<gson> portal.Portal [data-file]   (prints the port and the -D settings to use)
 */
package portal;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** The portal stand-in: a loopback HTTP proxy endpoint that answers the app's back-end hosts itself. */
public class Portal {

    /** Hosts the stand-in answers; also the names in its TLS certificate. */
    static final String[] HOSTS = {"portal.example", "api.example", "games.example", "news.example",
            "app-server.example", "game-portal.example", "signin.example", "shop.example", "pay.example",
            "server.example", "img.example", "images.example", "media.example"};
    static final String STORE_PASSWORD = "portal-pass";

    /** One request as the Backend sees it. params = query values, overridden by form values. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
    }

    /** One answer. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Backend backend;
    private final File tlsDir;
    private ServerSocket server;
    private SSLContext tls;
    private ExecutorService pool;
    private final List<String> log = new ArrayList<>();

    /**
     * @param dataFile the seed data (stubs/portal/portal-data.json)
     * @param tlsDir   where the key store and trust store are made on first use and reused after
     */
    public Portal(File dataFile, File tlsDir) throws IOException {
        this.backend = new Backend(dataFile.toPath());
        this.tlsDir = tlsDir;
    }

    /** With the data file and TLS folder of the project: stubs/portal/portal-data.json and target/portal-tls. */
    public Portal() throws IOException {
        this(new File(System.getProperty("portal.data", "stubs/portal/portal-data.json")),
                new File(System.getProperty("portal.tls", "target/portal-tls")));
    }

    /** Binds 127.0.0.1 on a free port and starts answering. Returns the port. */
    public synchronized int start() throws IOException {
        tls = tlsContext(tlsDir);
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "portal");
                t.setDaemon(true);
                return t;
            }
        });
        final ServerSocket s = server;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (!s.isClosed()) {
                    try {
                        final Socket c = s.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(c);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        current = this;
        log("portal listening on 127.0.0.1:" + server.getLocalPort());
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The trust store holding the stand-in's certificate (PKCS12, password {@link #STORE_PASSWORD}). */
    public File getTrustStore() {
        return new File(tlsDir, "portal-trust.p12");
    }

    public String getTrustStorePassword() {
        return STORE_PASSWORD;
    }

    /** The code of the last SMS "sent" (to any phone), or null. */
    public synchronized String lastSmsCode() {
        return backend.lastSmsCode();
    }

    /** The code of the last SMS "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    /** The feedback texts received, oldest first. */
    public synchronized List<String> feedback() {
        return backend.feedbackTexts();
    }

    /** The stand-in's log: one line per request (with its parameters after the status) and per SMS sent. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static Portal current;

    static void log(String line) {
        System.out.println("[portal] " + line);
        Portal p = current;
        if (p != null) {
            synchronized (p.log) {
                p.log.add(line);
            }
        }
    }

    // ---------------------------------------------------------------- connections

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String[] line = requestLine(in);
            if (line == null) {
                return;
            }
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].split(":")[0].toLowerCase(Locale.ROOT);
                if (!known(host)) {
                    write(out, "GET", new Response(502, "text/plain; charset=utf-8", bytes("unknown host " + host)));
                    return;
                }
                out.write(bytes("HTTP/1.1 200 Connection established\r\n\r\n"));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, "127.0.0.1", s.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                InputStream sin = ssl.getInputStream();
                // Unlike an ordinary CONNECT tunnel, which carries bytes both ways until either
                // side closes it, only the first request inside the TLS session is answered, and
                // then the socket is closed.
                String[] inner = requestLine(sin);
                if (inner != null) {
                    answer(inner, readHeaders(sin), sin, ssl.getOutputStream(), host);
                }
                ssl.close();
                return;
            }
            answer(line, headers, in, out, null);
        } catch (IOException | RuntimeException e) {
            log("connection failed: " + e);
        }
    }

    /** Reads the body, asks the Backend and writes the answer (Connection: close). */
    private void answer(String[] line, Map<String, String> headers, InputStream in, OutputStream out, String tlsHost)
            throws IOException {
        Request r = new Request();
        r.method = line[0];
        r.headers.putAll(headers);
        String target = line[1];
        String query;
        try {
            if (tlsHost == null && target.regionMatches(true, 0, "http://", 0, 7)) {
                URI uri = new URI(target.replace(" ", "%20"));
                r.host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
                r.path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                query = uri.getRawQuery();
            } else {
                String host = tlsHost != null ? tlsHost : headers.containsKey("host") ? headers.get("host") : "";
                r.host = host.split(":")[0].toLowerCase(Locale.ROOT);
                int q = target.indexOf('?');
                r.path = q < 0 ? target : target.substring(0, q);
                query = q < 0 ? null : target.substring(q + 1);
            }
        } catch (java.net.URISyntaxException e) {
            write(out, r.method, new Response(400, "text/plain; charset=utf-8", bytes("bad request")));
            return;
        }
        parseForm(query, r.params);
        byte[] body = readBody(in, headers);
        String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
        if (body.length > 0 && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), r.params);
        }
        Response res;
        if (!known(r.host)) {
            res = new Response(502, "text/plain; charset=utf-8", bytes("unknown host " + r.host));
        } else {
            synchronized (this) {
                res = backend.handle(r);
            }
            if (res == null) {
                res = new Response(404, "text/plain; charset=utf-8", bytes("not found"));
            }
        }
        log(r.method + " " + (tlsHost != null ? "https://" : "http://") + r.host + target.replaceFirst("^https?://[^/]*", "")
                + " " + (r.params.isEmpty() ? "" : r.params.keySet() + " ") + "-> " + res.status
                + (r.params.isEmpty() ? "" : " " + r.params));
        write(out, r.method, res);
    }

    private static boolean known(String host) {
        for (String h : HOSTS) {
            if (h.equals(host)) {
                return true;
            }
        }
        return false;
    }

    private static void write(OutputStream out, String method, Response res) throws IOException {
        StringBuilder b = new StringBuilder();
        b.append("HTTP/1.1 ").append(res.status).append(' ').append(reason(res.status)).append("\r\n");
        b.append("Content-Type: ").append(res.contentType).append("\r\n");
        b.append("Content-Length: ").append(res.body.length).append("\r\n");
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            b.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        // Every answer closes the connection, unlike HTTP/1.1's default of persistent connections.
        // A client therefore gets one request per connection here, and any further request it
        // sends on the same socket is never read.
        b.append("Connection: close\r\n\r\n");
        out.write(b.toString().getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) {
            out.write(res.body);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200:
                return "OK";
            case 206:
                return "Partial Content";
            case 400:
                return "Bad Request";
            case 404:
                return "Not Found";
            case 416:
                return "Range Not Satisfiable";
            default:
                return "Bad Gateway";
        }
    }

    /** "METHOD target VERSION", or null at the end of the stream. */
    private static String[] requestLine(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        return parts;
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int c = line.indexOf(':');
            if (c > 0) {
                headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
            }
        }
        return headers;
    }

    /** One line without its CRLF, read byte by byte so that nothing past the headers is consumed. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readHeaders(in);
                    break;
                }
                copy(in, b, n);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int k = in.read(buf, 0, Math.min(buf.length, n));
            if (k < 0) {
                throw new IOException("body ended early");
            }
            b.write(buf, 0, k);
            n -= k;
        }
    }

    /** Adds k=v pairs; a later value (the form's) replaces an earlier one (the query's). "k" alone is "". */
    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int e = pair.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), "UTF-8");
            String v = e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- TLS

    /**
     * The key store (a self-signed certificate for all HOSTS) and a trust store holding that certificate are
     * made once with the JDK's keytool in tlsDir and reused, so a JVM that has loaded the trust store keeps
     * trusting later instances.
     */
    private static SSLContext tlsContext(File tlsDir) throws IOException {
        File keys = new File(tlsDir, "portal-keys.p12");
        File trust = new File(tlsDir, "portal-trust.p12");
        synchronized (Portal.class) {
            if (!keys.isFile() || !trust.isFile()) {
                makeStores(tlsDir, keys, trust);
            }
        }
        try (InputStream in = new FileInputStream(keys)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("portal key store " + keys + " unusable", e);
        }
    }

    private static void makeStores(File tlsDir, File keys, File trust) throws IOException {
        if (!tlsDir.isDirectory() && !tlsDir.mkdirs()) {
            throw new IOException("cannot make " + tlsDir);
        }
        File tmp = Files.createTempDirectory(tlsDir.toPath(), "new").toFile();
        File k = new File(tmp, "keys.p12"), c = new File(tmp, "portal.cer"), t = new File(tmp, "trust.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        }
        keytool("-genkeypair", "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=portal.example, O=Portal stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", k.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool("-exportcert", "-alias", "portal", "-keystore", k.getPath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-file", c.getPath());
        keytool("-importcert", "-noprompt", "-alias", "portal", "-file", c.getPath(), "-storetype", "PKCS12",
                "-keystore", t.getPath(), "-storepass", STORE_PASSWORD);
        Files.move(k.toPath(), keys.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(t.toPath(), trust.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(c.toPath());
        Files.deleteIfExists(tmp.toPath());
    }

    private static void keytool(String... args) throws IOException {
        File bin = new File(new File(System.getProperty("java.home"), "bin"), "keytool");
        if (!bin.isFile()) {
            bin = new File(new File(new File(System.getProperty("java.home")).getParentFile(), "bin"), "keytool");
        }
        List<String> cmd = new ArrayList<>();
        cmd.add(bin.isFile() ? bin.getPath() : "keytool");
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try (InputStream in = p.getInputStream()) {
            while ((n = in.read(buf)) > 0) {
                output.write(buf, 0, n);
            }
        }
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + output.toString("UTF-8"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }

    // ---------------------------------------------------------------- proxy settings and main

    /**
     * Points this JVM at the stand-in: the proxy settings for http and https, and the trust store that holds
     * its certificate. Set them before the first HTTPS client is made.
     */
    public void applyToSystemProperties() {
        String port = String.valueOf(getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", getTrustStore().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Starts the stand-in and prints the settings a run of the app needs; runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--tls")) {
            // The build makes the stores before the tests, so that the JVM's trust-store setting names a real file.
            tlsContext(new File(System.getProperty("portal.tls", "target/portal-tls")));
            return;
        }
        Portal portal = args.length > 0
                ? new Portal(new File(args[0]), new File(System.getProperty("portal.tls", "target/portal-tls")))
                : new Portal();
        int port = portal.start();
        System.out.println("-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + port + " -Djavax.net.ssl.trustStore=" + portal.getTrustStore().getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        String portFile = System.getProperty("portal.portFile");
        if (portFile != null) {
            Files.write(Paths.get(portFile), bytes(String.valueOf(port)));
        }
        Thread.currentThread().join();
    }
}
