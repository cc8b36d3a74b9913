// Stand-in server endpoints for the web modes: a web mode's settings and advertisement (by ID), its
// pages and images (by Name), all from data.json ("webModes", "webPages", "webImages").
package server;

import static server.StandInServer.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class Web {
    private Web() {}

    static void register() {
        route("/web/WebMode", Web::webMode);
        route("/web/Page", Web::page);
        route("/web/Image", Web::image);
    }

    /** The whole address of a path on this server, as the app's web view loads it. */
    private static String address(String path) {
        return "http://127.0.0.1:" + Integer.getInteger("standin.port", 8724) + path;
    }

    @SuppressWarnings("unchecked")
    private static Object webMode(Map<String, String> p) {
        for (Map<String, Object> mode : list("webModes")) {
            if (!String.valueOf(mode.get("id")).equals(param(p, "ID"))) continue;
            Map<String, Object> r = status(true, "");
            Map<String, Object> info = new LinkedHashMap<>(mode);
            info.remove("id");
            info.remove("adv");
            info.put("url", address("/web/Page.aspx?Name=" + info.remove("page")));
            r.put("WebModeInfo", info);
            if (mode.get("adv") != null) {
                Map<String, Object> adv = new LinkedHashMap<>((Map<String, Object>) mode.get("adv"));
                adv.put("imageUrl", address("/web/Image.aspx?Name=" + adv.remove("image")));
                r.put("AdvInfo", adv);
            }
            return r;
        }
        return status(false, "页面不存在");
    }

    @SuppressWarnings("unchecked")
    private static Object page(Map<String, String> p) {
        Object html = ((Map<String, Object>) data().getOrDefault("webPages", Map.of())).get(param(p, "Name"));
        if (html == null) return new Raw(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "text/html; charset=utf-8", ((String) html).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Object image(Map<String, String> p) {
        Object png = ((Map<String, Object>) data().getOrDefault("webImages", Map.of())).get(param(p, "Name"));
        if (png == null) return new Raw(404, "text/plain", new byte[0]);
        return new Raw(200, "image/png", Base64.getDecoder().decode((String) png));
    }
}
