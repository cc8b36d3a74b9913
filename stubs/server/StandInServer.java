// Stand-in for the app's server (its maker's HTTP API, which can't be had): a small JDK HttpServer on
// 127.0.0.1 that loads its content from data.json and keeps sessions and other state in memory.
// Endpoints live in small classes (Accounts, ...) that register their routes in the static block below.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class StandInServer {
    /** An endpoint: gets the decoded request parameters, returns the response object (usually a Map). */
    public interface Handler { Object handle(Map<String, String> params) throws Exception; }

    /** A response sent as it is (a page, an image) instead of JSON. */
    public record Raw(int code, String type, byte[] bytes) {}

    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private static final Map<String, Object> state = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static volatile Map<String, Object> data = new LinkedHashMap<>();
    private static HttpServer server;
    /** The same routes on 127.0.0.1:80 (-Dstandin.picPort), for the picture host (stubs/hosts), when that port can be bound. */
    private static HttpServer picServer;
    private static ExecutorService executor;

    static {
        Accounts.register();
        Home.register();
        Push.register();
        Media.register();
        Forms.register();
        Modules.register();
        Web.register();
        Share.register();
        Lists.register();
        Content.register();
        Pay.register();
        Shake.register(); // after Lists: it hands the lists that are no shakes on to Lists
        Shop.register();
        Cart.register();
        Orders.register();
    }

    private StandInServer() {}

    /** Registers a handler for a path without extension, e.g. "/passport/UserLogin" (matched ignoring case). */
    public static void route(String path, Handler h) { routes.put(path.toLowerCase(Locale.ROOT), h); }

    public static synchronized void start() {
        if (server != null) return;
        load();
        int port = Integer.getInteger("standin.port", 8724);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::serve);
        int picPort = Integer.getInteger("standin.picPort", 80);
        try {
            picServer = HttpServer.create(new InetSocketAddress("127.0.0.1", picPort), 0);
            picServer.setExecutor(executor);
            picServer.createContext("/", StandInServer::serve);
        } catch (IOException e) {
            System.err.println("stand-in server: cannot bind 127.0.0.1:" + picPort + ", picture uploads will fail: " + e);
        }
        // The dispatcher thread inherits daemon-ness from the thread that starts it: start it from a daemon.
        Thread t = new Thread(() -> { server.start(); if (picServer != null) picServer.start(); });
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        Push.listen();
        System.err.println("stand-in server on http://127.0.0.1:" + port);
    }

    /** Reloads the data file and forgets all in-memory state (sessions, carts, ...). */
    public static synchronized void reset() {
        sessions.clear();
        state.clear();
        load();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        if (picServer != null) picServer.stop(0);
        picServer = null;
        try { Push.close(); } catch (IOException ignored) {}
        executor.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    @SuppressWarnings("unchecked")
    private static void load() {
        Path p = Path.of(System.getProperty("standin.data", "stubs/server/data.json"));
        try {
            data = (Map<String, Object>) Json.parse(Files.readString(p, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + p.toAbsolutePath(), e);
        }
    }

    // ---- helpers for endpoint classes ----

    /** The loaded data file (top-level object); modules may change its lists in memory. */
    public static Map<String, Object> data() { return data; }

    /** A top-level list of the data file, e.g. list("users"); created empty when missing. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** In-memory state kept until reset(), e.g. state("carts", HashMap::new). */
    @SuppressWarnings("unchecked")
    public static <T> T state(String key, Supplier<T> init) { return (T) state.computeIfAbsent(key, k -> init.get()); }

    /** {"StatusInfo":{"success":ok,"message":message}}, a mutable map to which callers add "Data" etc. */
    public static Map<String, Object> status(boolean ok, String message) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("success", ok);
        info.put("message", message);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusInfo", info);
        return m;
    }

    /** The standard refusal for a request without a valid LoginStr. */
    public static Map<String, Object> needLogin() { return status(false, "请先登录"); }

    /** The user named by the request's LoginStr, or null. */
    public static Map<String, Object> user(Map<String, String> params) {
        String ls = params.get("LoginStr");
        return ls == null || ls.isEmpty() ? null : sessions.get(ls);
    }

    /** Issues a new login string for the user. */
    public static String login(Map<String, Object> user) {
        String ls = "LS" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(ls, user);
        return ls;
    }

    /** Forgets a login string (logout). */
    public static void logout(String loginStr) { if (loginStr != null) sessions.remove(loginStr); }

    /** The handler registered for a path, or null. */
    public static Handler handler(String path) { return routes.get(path.toLowerCase(Locale.ROOT)); }

    /** Parameter value, "" when missing. */
    public static String param(Map<String, String> params, String key) { return params.getOrDefault(key, ""); }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        System.err.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        Map<String, String> params = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("form-urlencoded"))
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        else if (type.startsWith("multipart/form-data")) { // uploads: the body and its type, for the endpoint to read its parts
            params.put("_type", type);
            params.put("_body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        }
        if (path.startsWith("/images/")) params.put("path", path); // pictures: one route for all paths
        Handler h = routes.get(path.startsWith("/images/") ? "/images" : path.replaceFirst("\\.[^./]*$", "").toLowerCase(Locale.ROOT));
        Object body;
        if (h == null) {
            System.err.println("stand-in: no route for " + path);
            body = status(false, "未知接口 " + path);
        } else {
            try {
                synchronized (StandInServer.class) { body = h.handle(params); } // one request at a time
            } catch (Exception e) {
                e.printStackTrace();
                body = status(false, "服务器错误: " + e);
            }
        }
        Raw raw = body instanceof Raw r ? r : new Raw(200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        ex.sendResponseHeaders(raw.code(), raw.bytes().length);
        ex.getResponseBody().write(raw.bytes());
        ex.close();
    }

    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
