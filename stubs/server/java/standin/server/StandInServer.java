// Stand-in server for the app's API (stand-in, in stubs/): a small HTTP server on 127.0.0.1 that
// answers the paths of the app's ApiService and UserApi from its in-memory Store, and serves the
// small media files (playlists, segments, covers, update APK) its answers point at.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One request as a handler sees it: parameters (query and form), JSON body, caller. */
    public static class Call {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public JsonElement body;
        public Store.User user;
        public String token;

        Call(String path) {
            this.path = path;
        }

        public String str(String name) {
            List<String> v = params.get(name);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public int num(String name, int fallback) {
            String s = str(name);
            try {
                return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public List<String> list(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        /** The caller, refused with the "not logged in" code when the token is unknown. */
        public Store.User me() {
            if (user == null) {
                throw token == null || token.isEmpty() ? new Store.Refused("0021", "Please log in")
                        : new Store.Refused("0022", "The session has ended, please log in again");
            }
            return user;
        }
    }

    /** A handler for one path; returns the data of the envelope, or a Raw answer. */
    public interface Handler {
        Object answer(Call call) throws Exception;
    }

    /** An answer sent as it is, without the BaseResponse envelope. */
    public static class Raw {
        public final Object value;

        public Raw(Object value) {
            this.value = value;
        }
    }

    public static final String SUCCESS = "0000";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private int port;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private HttpServer http;

    /** port 0 takes a free port; baseUrl() names it once started. */
    public StandInServer(int port) {
        this.port = port;
        new ApiRoutes(this, store).register(routes);
        MediaFiles.fill(files);
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The last SMS code issued for the phone (the app never receives it). */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    public Store store() {
        return store;
    }

    /** The paths answered, for checks against the app's interfaces. */
    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] file = files.containsKey(path) ? files.get(path) : MediaFiles.dynamic(store, path, ex.getRequestURI().getRawQuery());
            if (file != null) {
                sendFile(ex, contentType(path), file);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "application/json", envelope("0404", "No such path: " + path, null));
                return;
            }
            Call call = new Call(path);
            parse(ex.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (type != null && type.contains("form-urlencoded")) {
                    parse(text, call.params);
                } else {
                    call.body = JsonParser.parseString(text);
                }
            }
            call.token = ex.getRequestHeaders().getFirst("token");
            call.user = store.userByToken(call.token);
            Object data;
            try {
                synchronized (store) {
                    data = handler.answer(call);
                }
            } catch (Store.Refused r) {
                send(ex, 200, "application/json", envelope(r.code, r.getMessage(), null));
                return;
            }
            byte[] out = data instanceof Raw
                    ? GSON.toJson(((Raw) data).value).getBytes(StandardCharsets.UTF_8)
                    : envelope(SUCCESS, "success", data);
            send(ex, 200, "application/json", out);
        } catch (Exception e) {
            send(ex, 500, "application/json", envelope("0500", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String text, Map<String, List<String>> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) return "video/mp2t";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".png") || path.startsWith("res/")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".html") || path.startsWith("h5") || path.startsWith("blog/")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A file, or the part a "Range: bytes=from-to" header asks for (206), so downloads can resume. */
    private static void sendFile(HttpExchange ex, String type, byte[] file) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null
                : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || Long.parseLong(m.group(1)) >= file.length) {
            send(ex, 200, type, file);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? file.length - 1 : (int) Math.min(file.length - 1, Long.parseLong(m.group(2)));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        send(ex, 206, type, java.util.Arrays.copyOfRange(file, from, to + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Starts the server for manual runs: java standin.server.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
