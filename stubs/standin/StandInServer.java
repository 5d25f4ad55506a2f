/*
 * Stand-in for the servers the app talks to (feeds, REST and GraphQL endpoints), which are not reachable here.
 * A small HTTP server on 127.0.0.1 that serves the files of a data folder: GET /a/b answers the file a/b
 * (or a/b.json, a/b.xml, a/b/index.json); POST and PUT store the body under the path, and a later GET answers
 * what was stored; DELETE forgets it. Parts add handlers for what their callers query or post.
 * The app's base URLs are string settings that point at http://127.0.0.1:8765/ (the port: -Dstandin.port).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final class Request {
        public final String method, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange e) throws IOException {
            method = e.getRequestMethod();
            path = e.getRequestURI().getPath();
            String q = e.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
            headers = e.getRequestHeaders();
            try (InputStream in = e.getRequestBody()) { body = in.readAllBytes(); }
        }

        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        public String header(String name) {
            for (Map.Entry<String, List<String>> h : headers.entrySet())
                if (h.getKey().equalsIgnoreCase(name) && !h.getValue().isEmpty()) return h.getValue().get(0);
            return null;
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status; this.contentType = contentType; this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a request, or returns null to leave it to the next handler and then to the data folder. */
    public interface Handler {
        Response handle(Request request, StandInServer server) throws IOException;
    }

    private static final String KEY = "standin.server";
    private static volatile StandInServer current;

    public final File dataDir;
    private final HttpServer http;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final List<Map.Entry<String, Handler>> handlers = new CopyOnWriteArrayList<>();

    private StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            throw new BindException("port " + port + " is taken by another run on this machine; run in a network namespace"
                    + " of its own: unshare -n sh -c 'ip link set lo up && mvn -B -o test ...'");
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on the data folder, stopping one that runs already (from any class loader). */
    public static synchronized StandInServer start(File dataDir) throws IOException {
        Object old = System.getProperties().get(KEY);
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        current = new StandInServer(dataDir, Integer.getInteger("standin.port", 8765));
        System.getProperties().put(KEY, current.http);
        return current;
    }

    public static StandInServer get() { return current; }

    public static synchronized void stop() {
        Object old = System.getProperties().remove(KEY);
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        current = null;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Handlers for paths that start with the prefix, tried in the order they were added. */
    public void handle(String pathPrefix, Handler handler) { handlers.add(Map.entry(pathPrefix, handler)); }

    /** What was last posted or put under the path, or null. */
    public byte[] stored(String path) { return stored.get(path); }

    /** The data folder's file for the path (a/b, a/b.json, a/b.xml, a/b/index.json), or null. */
    public File file(String path) {
        String p = path.replaceAll("^/+", "");
        for (String name : new String[] {p, p + ".json", p + ".xml", p + "/index.json"}) {
            File f = new File(dataDir, name);
            if (f.isFile()) return f;
        }
        return null;
    }

    private void serve(HttpExchange e) throws IOException {
        Response r;
        try {
            Request req = new Request(e);
            r = null;
            for (Map.Entry<String, Handler> h : handlers)
                if (req.path.startsWith(h.getKey()) && (r = h.getValue().handle(req, this)) != null) break;
            if (r == null) r = fromData(req);
        } catch (RuntimeException | IOException ex) {
            r = Response.json(500, "{\"error\":\"" + ex + "\"}");
        }
        e.getResponseHeaders().set("Content-Type", r.contentType);
        e.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = e.getResponseBody()) { out.write(r.body); }
    }

    private Response fromData(Request req) throws IOException {
        switch (req.method) {
            case "POST": case "PUT": case "PATCH":
                stored.put(req.path, req.body);
                return new Response(200, contentType(req.path, req.body), req.body);
            case "DELETE":
                stored.remove(req.path);
                return Response.json(200, "{}");
            default:
                byte[] b = stored.get(req.path);
                if (b != null) return new Response(200, contentType(req.path, b), b);
                File f = file(req.path);
                if (f == null) return Response.json(404, "{\"error\":\"not found: " + req.path + "\"}");
                byte[] data = Files.readAllBytes(f.toPath());
                return new Response(200, contentType(f.getName(), data), data);
        }
    }

    private static String contentType(String name, byte[] body) {
        if (name.endsWith(".xml") || (body.length > 0 && body[0] == '<')) return "text/xml; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/json; charset=utf-8";
    }
}
