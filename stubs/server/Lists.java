// Stand-in server endpoint for lists: pages the items of a list in data.json ("lists"), chosen by
// CategoryID, else SourceID, else the first list (the default list).
package server;

import static server.StandInServer.*;

import java.util.List;
import java.util.Map;

final class Lists {
    private Lists() {}

    static void register() {
        route("/action/List", Lists::page);
    }

    private static int number(String s, int def) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    /** One page: the list's own page size (a smaller PageSize asked for wins), page counted from 1. */
    @SuppressWarnings("unchecked")
    private static Object page(Map<String, String> p) {
        String id = param(p, "CategoryID").isEmpty() ? param(p, "SourceID") : param(p, "CategoryID");
        Map<String, Object> l = null;
        for (Map<String, Object> m : list("lists")) if (id.isEmpty() || id.equals(m.get("id"))) { l = m; break; }
        if (l == null) return status(false, "列表不存在");
        if (Boolean.TRUE.equals(l.get("needLogin")) && user(p) == null) {
            Map<String, Object> r = needLogin();
            ((Map<String, Object>) r.get("StatusInfo")).put("actions", l.getOrDefault("refusedActions", List.of()));
            return r;
        }
        String key = l.containsKey("bannerItems") ? "bannerItems" : "categoryItems";
        List<Object> items = (List<Object>) l.getOrDefault(key, List.of());
        int size = ((Number) l.getOrDefault("pageSize", 10)).intValue(), asked = number(param(p, "PageSize"), 0);
        if (asked > 0 && asked < size) size = asked;
        int pageCount = Math.max(1, (items.size() + size - 1) / size), page = Math.max(1, number(param(p, "Page"), 1));
        Map<String, Object> r = status(true, items.isEmpty() ? "暂无内容" : "");
        Map<String, Object> info = (Map<String, Object>) r.get("StatusInfo");
        info.put("isNext", page < pageCount);
        info.put("isLastPage", page >= pageCount);
        r.put("title", l.get("title"));
        r.put("header", l.getOrDefault("header", ""));
        r.put("page", page);
        r.put("pageSize", size);
        r.put("pageCount", pageCount);
        if (key.equals("bannerItems") && l.containsKey("categoryItems")) r.put("categoryItems", l.get("categoryItems")); // a gallery's categories
        r.put(key, items.subList(Math.min((page - 1) * size, items.size()), Math.min(page * size, items.size())));
        return r;
    }
}
