// Stand-in server endpoints for module pages (the home screen's module page and the pages that actions
// open), their search, and pictures: any /images/... path answers a PLACEHOLDER PNG (one colour from the
// path, the size asked with w and h), since the real pictures can't be had.
package server;

import static server.StandInServer.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Modules {
    private Modules() {}

    static void register() {
        route("/module/ModulePage", Modules::page);
        route("/module/Search", Modules::search);
        route("/images", Modules::image);
    }

    /** The page whose id is the request's ActionParam, or whose number it is (its place in modulePages from 1, as pushes name it). */
    private static Object page(Map<String, String> p) {
        String id = param(p, "ActionParam");
        List<Map<String, Object>> pages = list("modulePages");
        for (int i = 0; i < pages.size(); i++)
            if (id.equals(pages.get(i).get("id")) || id.equals(String.valueOf(i + 1))) {
                Map<String, Object> r = status(true, "");
                r.put("Data", pages.get(i));
                return r;
            }
        return status(false, "页面不存在：" + id);
    }

    /** A page with one list of the items of all pages whose text holds the word Key. */
    @SuppressWarnings("unchecked")
    private static Object search(Map<String, String> p) {
        String key = param(p, "Key").trim();
        if (key.isEmpty()) return status(false, "请输入搜索词");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> page : list("modulePages"))
            for (Map<String, Object> module : (List<Map<String, Object>>) page.getOrDefault("modules", List.of()))
                for (Map<String, Object> item : (List<Map<String, Object>>) module.getOrDefault("items", List.of()))
                    if (String.valueOf(item.get("text")).contains(key) && !found.contains(item)) found.add(item);
        if (found.isEmpty()) return status(false, "没有找到“" + key + "”");
        Map<String, Object> module = new LinkedHashMap<>();
        module.put("type", "list");
        module.put("items", found);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("modules", List.of(module));
        Map<String, Object> r = status(true, "");
        r.put("Data", page);
        return r;
    }

    /** Placeholder picture: a PNG in one colour taken from the path, w x h (at most 400, default 8). */
    private static Object image(Map<String, String> p) throws Exception {
        int w = size(p.get("w")), h = size(p.get("h"));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = p.get("path").hashCode() & 0xFFFFFF;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    private static int size(String s) {
        try { return Math.max(1, Math.min(400, Integer.parseInt(s))); } catch (RuntimeException e) { return 8; }
    }
}
