package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shop's servers (the hosts the app names under *.mall.example, *.shop.example and
 * other .example hosts). The real servers can't be had, so this one small server answers the paths
 * the app calls, keeping its state in memory, seeded from seed.json beside it. Runs and tests start
 * it on 127.0.0.1 at a free port and redirect the app's URLs to it; the path picks the handler.
 */
public final class ShopServer {

    /** One request as the handlers see it: query, form or JSON parameters merged into params. */
    public static final class Call {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public JSONObject json = new JSONObject();
        public Map<String, List<String>> headers;
        public String body;
        /** Headers the handler adds to its answer, such as Set-Cookie. */
        public final Map<String, String> replyHeaders = new HashMap<>();

        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : json.optString(name, null);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A handler that is only reached by a signed-in user. */
    public interface SignedInRoute {
        Object handle(Call call, JSONObject user) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    /** The whole state: seed.json's collections, changed in place by the handlers. */
    public final JSONObject data;
    /** Every request seen, as "METHOD path". */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private ShopServer(JSONObject data) throws Exception {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        Routes.registerAll(this);
    }

    /** Starts a server seeded from seed.json on a free port of 127.0.0.1. */
    public static ShopServer start() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get(
                System.getProperty("shopserver.seed", "stubs/server/shopserver/seed.json"))),
                StandardCharsets.UTF_8);
        ShopServer shop = new ShopServer(new JSONObject(seed));
        shop.server.start();
        return shop;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the handler of a path (the URL's path, without host and query). */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers the handler of a path that answers 401 to a caller who is not signed in. */
    public void onSignedIn(String path, SignedInRoute route) {
        on(path, call -> {
            JSONObject user = user(call);
            return user == null ? fail(401, "please sign in") : route.handle(call, user);
        });
    }

    /** Registers the handler of every path under a prefix. */
    public void onPrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    private Route routeOf(String path) {
        Route route = routes.get(path);
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (route == null && path.startsWith(e.getKey())) {
                route = e.getValue();
            }
        }
        return route;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.headers = exchange.getRequestHeaders();
        String original = call.header("X-Original-URL");
        call.host = original != null ? original.replaceFirst("^[a-z]+://([^/:]+).*$", "$1") : "";
        // The whole request target: a URL written with "//" after its host ("http://host//trade/...")
        // would lose its first segment to URI's authority if read through getPath().
        call.path = exchange.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceAll("/{2,}", "/");
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = read(exchange.getRequestBody());
        String type = call.header("Content-Type");
        if (type != null && type.contains("json") && call.body.trim().startsWith("{")) {
            try {
                call.json = new JSONObject(call.body);
            } catch (org.json.JSONException e) {
                call.json = new JSONObject();
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(call.body, call.params);
        }
        log.add(call.method + " " + call.path);
        int status = 200;
        String text;
        Route route = routeOf(call.path);
        try {
            if (route == null) {
                status = 404;
                text = "{\"isSuccess\":false,\"message\":\"no such path\"}";
            } else {
                Object result = route.handle(call);
                if (result instanceof byte[]) {
                    reply(exchange, 200, call.replyHeaders.getOrDefault("Content-Type", "image/png"), (byte[]) result);
                    return;
                }
                text = String.valueOf(result);
            }
        } catch (Exception e) {
            status = 500;
            text = JSONObject.quote(String.valueOf(e));
        }
        call.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        reply(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- helpers for the handlers ----

    /** The envelope every response bean reads: isSuccess, errorCode, message and data. */
    public static JSONObject ok(Object data) throws Exception {
        JSONObject o = new JSONObject().put("isSuccess", true).put("errorCode", 0).put("message", "");
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    public static JSONObject fail(int errorCode, String message) throws Exception {
        return new JSONObject().put("isSuccess", false).put("errorCode", errorCode).put("message", message);
    }

    public JSONArray table(String name) throws Exception {
        if (!data.has(name)) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    /** The session token of the request's Cookie header, or null. */
    public String sessionToken(Call call) {
        String cookie = call.header("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("session")) {
                return kv[1];
            }
        }
        return null;
    }

    /** The signed-in user of the request (by its session cookie), or null. */
    public JSONObject user(Call call) throws Exception {
        String token = sessionToken(call);
        if (token == null || !data.getJSONObject("sessions").has(token)) {
            return null;
        }
        return find("users", "userId", data.getJSONObject("sessions").getLong(token));
    }

    /** The rows of a table whose field equals value. */
    public java.util.List<JSONObject> children(String table, String field, Object value) throws Exception {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray all = table(table);
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(value).equals(all.getJSONObject(i).optString(field, null))) {
                rows.add(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** Page pageNo (counted from 1) of pageSize rows. */
    public static JSONArray page(JSONArray rows, int pageNo, int pageSize) throws Exception {
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < rows.length() && i < pageNo * pageSize; i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    public static int pages(JSONArray rows, int pageSize) {
        return (rows.length() + pageSize - 1) / pageSize;
    }

    /** The first row of a table whose field equals value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) throws Exception {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (String.valueOf(value).equals(row.optString(field, null))) {
                return row;
            }
        }
        return null;
    }
}
