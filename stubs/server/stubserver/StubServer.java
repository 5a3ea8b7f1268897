/*
 * Replacement for the outside servers named in the app's code (the *.example statistics, crash,
 * feedback, update-info and apk hosts), which can't be had here. The app's JVM uses it as its
 * HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=<port>). It records every request, answers
 * reports (paths under /statistics/ or /uninstall/) with 200 "{}", and answers every other
 * request with the file <folder>/<path> (host ignored), or 404 if there is none.
 * Run: java stubs/server/stubserver/StubServer.java <port> <folder>
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One received request; fields holds the decoded query string and form body. */
    public record Request(String method, String host, String path, Map<String, String> fields,
            Map<String, String> headers, String body) {}

    private final HttpServer server;
    private final Path folder;
    private final List<Request> requests = new ArrayList<>();

    private StubServer(int port, Path folder) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port, Path folder) throws IOException {
        return new StubServer(port, folder);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** All requests recorded so far, oldest first. */
    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    /** Returns and forgets all requests recorded so far. */
    public synchronized List<Request> take() {
        List<Request> all = new ArrayList<>(requests);
        requests.clear();
        return all;
    }

    /** Waits up to timeoutMillis for a recorded request with this path; null if none came. */
    public synchronized Request await(String path, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (;;) {
            for (Request r : requests) if (r.path().equals(path)) return r;
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            decode(uri.getRawQuery(), fields);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.contains("application/x-www-form-urlencoded");
            if (form) decode(body, fields);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            Request r = new Request(ex.getRequestMethod(), host, path, fields, headers, body);
            synchronized (this) { requests.add(r); notifyAll(); }
            System.out.println(r.method() + " http://" + host + path + " " + fields
                    + (form || body.isEmpty() ? "" : " body=" + body));

            byte[] answer;
            int status = 200;
            if (path.startsWith("/statistics/") || path.startsWith("/uninstall/")) {
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = folder.resolve(path.substring(1)).normalize();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    answer = Files.readAllBytes(file);
                } else {
                    status = 404;
                    answer = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.sendResponseHeaders(status, answer.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(answer); }
        }
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/stubserver/StubServer.java <port> <folder>");
            System.exit(2);
        }
        StubServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("StubServer on 127.0.0.1:" + s.port() + " serving " + s.folder);
    }
}
