// Stand-in server endpoints for new content and push messages (/content/NewCheck, /apns/Bind), and the push listener
// that the push service stand-in (cn.ralrotra.push.TuisongService) keeps a socket open to: 127.0.0.1, port
// -Dstandin.pushPort (default 8725), started with the server. A device sends its token as one line, then gets each
// message as one JSON object a line. publish() adds content to the "news" that NewCheck reads and pushes it to every
// bound token; a token that is not connected gets its messages when it connects.
package server;

import static server.StandInServer.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public final class Push {
    /** Open connections by token; they outlive reset(), as devices stay connected. */
    private static final Map<String, OutputStream> devices = new ConcurrentHashMap<>();
    private static ServerSocket listener;

    private Push() {}

    static void register() {
        route("/content/NewCheck", Push::newCheck);
        route("/apns/Bind", Push::bind);
    }

    static void listen() {
        int port = Integer.getInteger("standin.pushPort", 8725);
        try {
            listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in push: cannot bind 127.0.0.1:" + port, e);
        }
        ServerSocket l = listener;
        Thread t = new Thread(() -> {
            while (!l.isClosed()) try { connect(l.accept()); } catch (IOException e) { /* next device */ }
        }, "standin-push");
        t.setDaemon(true);
        t.start();
    }

    static void close() throws IOException { if (listener != null) listener.close(); }

    private static void connect(Socket s) throws IOException {
        s.setSoTimeout(5000);
        String token = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (token == null) { s.close(); return; }
        synchronized (StandInServer.class) {
            devices.put(token, s.getOutputStream());
            List<String> waiting = queue().remove(token);
            if (waiting != null) for (String m : waiting) deliver(token, m);
        }
    }

    private static Map<String, Map<String, Object>> bindings() { return state("pushTokens", LinkedHashMap::new); }

    private static Map<String, List<String>> queue() { return state("pushQueue", HashMap::new); }

    private static void deliver(String token, String message) {
        OutputStream out = devices.get(token);
        try {
            if (out == null) throw new IOException("not connected");
            out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            devices.remove(token);
            queue().computeIfAbsent(token, k -> new ArrayList<>()).add(message);
        }
    }

    private static long num(Map<String, Object> m, String key) { return ((Number) m.get(key)).longValue(); }

    /** The tokens bound to the user of this name. */
    public static List<String> tokens(String userName) {
        synchronized (StandInServer.class) {
            List<String> r = new ArrayList<>();
            bindings().forEach((token, b) -> { if (userName.equals(((Map<?, ?>) b.get("user")).get("name"))) r.add(token); });
            return r;
        }
    }

    /** Publishes new content: it joins the news that NewCheck reads and is pushed to every bound token. Returns its id. */
    public static long publish(String content, int zhuiType, int zhuiId) {
        synchronized (StandInServer.class) {
            long id = 0;
            for (Map<String, Object> n : list("news")) id = Math.max(id, num(n, "id"));
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", ++id);
            n.put("content", content);
            n.put("zhuiType", zhuiType);
            n.put("zhuiId", zhuiId);
            list("news").add(n);
            for (Map.Entry<String, Map<String, Object>> b : bindings().entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("SoftID", b.getValue().get("appId"));
                m.put("NewLastID", id);
                m.put("NewContent", content);
                m.put("ZhuiType", zhuiType);
                m.put("ZhuiID", zhuiId);
                deliver(b.getKey(), Json.write(m));
            }
            return id;
        }
    }

    /** Stores the device token for the logged-in user. */
    private static Object bind(Map<String, String> p) {
        Map<String, Object> user = user(p);
        if (user == null) return needLogin();
        String token = param(p, "TOKEN");
        if (token.isEmpty()) return status(false, "TOKEN不能为空");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("user", user);
        b.put("appId", param(p, "AppID"));
        bindings().put(token, b);
        return status(true, "绑定成功");
    }

    /** The content newer than LastID: how many, the newest one's id, text and what it opens. */
    private static Object newCheck(Map<String, String> p) {
        long last = param(p, "LastID").isEmpty() ? 0 : Long.parseLong(param(p, "LastID"));
        Map<String, Object> newest = null;
        int count = 0;
        for (Map<String, Object> n : list("news")) {
            if (num(n, "id") <= last) continue;
            count++;
            if (newest == null || num(n, "id") > num(newest, "id")) newest = n;
        }
        Map<String, Object> r = status(true, "");
        r.put("NewCount", count);
        r.put("LastID", String.valueOf(newest == null ? last : num(newest, "id")));
        if (newest != null) {
            r.put("NewContent", newest.get("content"));
            r.put("ZhuiType", newest.get("zhuiType"));
            r.put("ZhuiID", newest.get("zhuiId"));
        }
        return r;
    }
}
