/*
 * Stand-in for the maker's REST backend, which can't be had here. A small HTTP server (JDK
 * com.sun.net.httpserver + Gson) that tests and the start run in-process on 127.0.0.1 with a free port.
 * It keeps users, tokens, SMS codes and each user's data in memory and reads the market data (stocks,
 * quotes, news, banners, modules, reports...) from data.json beside this class; lists are filtered,
 * sorted and paged as asked. It always answers HTTP 200 with the app's JSON envelope
 * {"status":200|3000|9999|...,"msg":"...","data":...,"total":n}.
 * Endpoint groups live in the *Endpoints classes of this package.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    public static final int OK = 200;
    public static final int NOT_LOGIN = 3000;
    public static final int MAINTENANCE = 9999;
    public static final int ERROR = 1000;

    /** One request: its path, query + form parameters and raw body. */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;

        Req(String path, Map<String, String> params, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            long v = l(name, def);
            return v == (int) v ? (int) v : def;
        }

        public long l(String name, long def) {
            try {
                return Long.parseLong(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What a handler answers: an envelope, or raw text (the Sina quote format, files). */
    public static class Res {
        final int status;
        final String msg;
        final Object data;
        final Integer total;
        final byte[] raw;
        final String rawType;

        Res(int status, String msg, Object data, Integer total, byte[] raw, String rawType) {
            this.status = status;
            this.msg = msg;
            this.data = data;
            this.total = total;
            this.raw = raw;
            this.rawType = rawType;
        }
    }

    public interface Handler {
        Res handle(Req req);
    }

    public static Res ok(Object data) {
        return new Res(OK, "ok", data, null, null, null);
    }

    /** A page of a list: items [start, start+size) and the total count. */
    public static Res page(List<?> all, int start, int size) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
        return new Res(OK, "ok", new ArrayList<>(all.subList(from, to)), all.size(), null, null);
    }

    public static Res list(List<?> all) {
        return page(all, 0, 0);
    }

    /** A page as the request's start/size params ask. */
    public static Res page(List<?> all, Req req) {
        return page(all, req.i("start", 0), req.i("size", 0));
    }

    public static Res error(int status, String msg) {
        return new Res(status, msg, null, null, null, null);
    }

    public static Res fail(String msg) {
        return error(ERROR, msg);
    }

    public static Res notLogin() {
        return error(NOT_LOGIN, "未登录，需重新登录");
    }

    /** HTTP 404 for a file that isn't there (not an envelope: images and downloads are plain files). */
    public static Res notFound() {
        return new Res(404, null, null, null, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /** A JSON object from name/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], TREE.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** That many minutes before now, in epoch ms. */
    public static long ago(double minutes) {
        return System.currentTimeMillis() - (long) (minutes * 60000);
    }

    public static Res raw(String contentType, byte[] bytes) {
        return new Res(OK, null, null, null, bytes, contentType);
    }

    private static Backend shared;

    /**
     * The one server of this JVM, started on first use. The build reserves a free port and hands the app its
     * settings (system properties "zmkm.api", "zmkm.quote", "zmkm.qiniu", see pom.xml) before the app starts;
     * the server binds the port named in "zmkm.api", or a free one whose URL it then puts in the settings.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            String api = System.getProperty("zmkm.api", "");
            int port = api.startsWith("http://127.0.0.1:") ? Integer.parseInt(api.substring(17)) : 0;
            shared = start(port);
            System.setProperty("zmkm.api", shared.url());
            System.setProperty("zmkm.quote", shared.url());
            System.setProperty("zmkm.qiniu", shared.url() + "/qiniu");
        }
        return shared;
    }

    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static final Gson TREE = new Gson();
    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public final JsonObject data;
    public final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Every request served, in order ("GET /path?query" / "POST /path"), for tests and the log. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Users users;
    public final MarketEndpoints market;
    /** Set to a message to answer every request with 9999 (maintenance). */
    public volatile String maintenance;
    private final HttpServer server;

    Backend(HttpServer server) {
        this.server = server;
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            data = localize(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        users = new Users(this);
        market = new MarketEndpoints(this);
        SystemEndpoints.register(this);
        users.register();
        NewsEndpoints.register(this);
        HomeEndpoints.register(this);
        MyStockEndpoints.register(this);
        RobotEndpoints.register(this);
        ProductEndpoints.register(this);
        FileEndpoints.register(this);
    }

    /**
     * Makes data.json's relative times and paths real: a "fooAgo" field (minutes before now) becomes "foo"
     * in epoch ms, and a path starting with /img/ or /download/ gets this server's URL in front.
     */
    private JsonElement localize(JsonElement e) {
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, localize(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonObject()) {
            for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
                JsonElement v = localize(e.getAsJsonObject().remove(k));
                if (k.endsWith("Ago")) {
                    e.getAsJsonObject().addProperty(k.substring(0, k.length() - 3), ago(v.getAsDouble()));
                } else {
                    e.getAsJsonObject().add(k, v);
                }
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("/(img|download)/.*")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves a path; a path ending in "*" serves every path starting with what precedes the "*". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A copy of a top-level array of data.json. */
    public List<JsonElement> table(String name) {
        List<JsonElement> out = new ArrayList<>();
        data.getAsJsonArray(name).forEach(e -> out.add(e.deepCopy()));
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            log.add(ex.getRequestMethod() + " " + path + (params.isEmpty() ? "" : " " + params));
            Handler h = routes.get(path);
            for (Map.Entry<String, Handler> r : routes.entrySet()) {
                String k = r.getKey();
                if (h == null && k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) {
                    h = r.getValue();
                }
            }
            Res res;
            if (maintenance != null) {
                res = error(MAINTENANCE, maintenance);
            } else if (h == null) {
                res = error(404, "no such endpoint: " + path);
            } else {
                synchronized (this) {
                    res = h.handle(new Req(path, params, body, type));
                }
            }
            send(ex, res);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, error(ERROR, "server error: " + e));
        }
    }

    private void send(HttpExchange ex, Res res) throws IOException {
        byte[] bytes;
        if (res.raw != null) {
            bytes = res.raw;
            ex.getResponseHeaders().add("Content-Type", res.rawType);
        } else {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("status", res.status);
            envelope.put("msg", res.msg);
            envelope.put("data", res.data);
            if (res.total != null) {
                envelope.put("total", res.total);
            }
            bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        ex.getResponseHeaders().add("Cache-Control", "no-store");
        ex.sendResponseHeaders(res.raw != null ? res.status : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
