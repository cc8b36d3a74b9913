// Stand-in server endpoints for content pages: a content item with its html (ContentShow), and the Jump page that
// names an action (the html's links point at it; the app reads the action from the link's own address).
package server;

import static server.StandInServer.*;

import java.util.LinkedHashMap;
import java.util.Map;

final class Content {
    private Content() {}

    static void register() {
        route("/content/ContentShow", Content::show);
        route("/Jump", Content::jump);
    }

    /** The content item with this id, or null. */
    static Map<String, Object> byId(String id) {
        for (Map<String, Object> c : list("contents")) if (id.equals(String.valueOf(c.get("id")))) return c;
        return null;
    }

    /** A content item: NavID (a content that another links to) or else ActionID; "{server}" in it is this server's
     *  address; unless NoOptimize=1 its images are fitted to ScreenWidth. Items marked "login" need a LoginStr. */
    @SuppressWarnings("unchecked")
    private static Object show(Map<String, String> p) {
        Map<String, Object> c = byId(param(p, "NavID").isEmpty() ? param(p, "ActionID") : param(p, "NavID"));
        if (c == null) return status(false, "内容不存在");
        if (Boolean.TRUE.equals(c.get("login")) && user(p) == null) return needLogin();
        String server = "http://127.0.0.1:" + Integer.getInteger("standin.port", 8724);
        Map<String, Object> content = (Map<String, Object>) Json.parse(Json.write(c).replace("{server}", server));
        if (!"1".equals(param(p, "NoOptimize")))
            content.put("html", ((String) content.get("html")).replace("<img ", "<img style=\"max-width:" + param(p, "ScreenWidth") + "px\" "));
        Map<String, Object> r = status(true, "");
        r.put("Content", content);
        return r;
    }

    /** The Jump page: the action its parameters name (a content's with that content's title). */
    private static Object jump(Map<String, String> p) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("actionType", Long.valueOf(param(p, "ActionType").isEmpty() ? "0" : param(p, "ActionType")));
        action.put("actionId", Long.valueOf(param(p, "ActionID").isEmpty() ? "0" : param(p, "ActionID")));
        action.put("actionParam", param(p, "ActionParam"));
        action.put("url", param(p, "Url"));
        Map<String, Object> c = "3".equals(param(p, "ActionType")) ? byId(param(p, "ActionID")) : null;
        action.put("title", c != null ? c.get("title") : param(p, "Title"));
        Map<String, Object> r = status(true, "");
        r.put("Action", action);
        return r;
    }
}
