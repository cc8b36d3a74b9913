// Stand-in server endpoint for the shake (CShakeView): a list request (/action/List) whose SourceID names an
// entry of data.json's "shakes" is answered with one banner item, the one whose turn it is among the entry's
// items; a shake (Page=0) takes it, so the next shake gets the next item (turns kept until reset). An entry
// without items answers an empty page. Other list requests go on to Lists (registered before this).
package server;

import static server.StandInServer.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Shake {
    private Shake() {}

    static void register() {
        Handler lists = handler("/action/List");
        route("/action/List", p -> {
            for (Map<String, Object> s : list("shakes")) if (param(p, "SourceID").equals(s.get("id"))) return shake(s, p);
            return lists.handle(p);
        });
    }

    @SuppressWarnings("unchecked")
    private static Object shake(Map<String, Object> s, Map<String, String> p) {
        List<Object> items = (List<Object>) s.getOrDefault("items", List.of());
        Map<Object, Integer> turns = state("shakeTurns", HashMap::new);
        int turn = turns.getOrDefault(s.get("id"), 0);
        if (param(p, "Page").equals("0")) turns.put(s.get("id"), turn + 1);
        Map<String, Object> r = status(true, "");
        Map<String, Object> info = (Map<String, Object>) r.get("StatusInfo");
        info.put("isNext", false);
        info.put("isLastPage", true);
        r.put("title", s.get("title"));
        r.put("header", "");
        r.put("page", 1);
        r.put("pageCount", 1);
        r.put("bannerItems", items.isEmpty() ? List.of() : List.of(items.get(turn % items.size())));
        return r;
    }
}
