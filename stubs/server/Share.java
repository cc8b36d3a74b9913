// Stand-in server endpoint for shares: stores each share of a content or product to a share target.
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Share {
    private Share() {}

    /** The share targets the app offers: 1 WeChat friend, 2 WeChat moments, 3 Weibo. */
    private static final List<String> TYPES = List.of("1", "2", "3");

    static void register() {
        route("/content/share2aiidnew", Share::share);
    }

    /** The stored shares, oldest first. */
    static List<Map<String, Object>> shares() { return state("shares", ArrayList::new); }

    private static Object share(Map<String, String> p) {
        // ActionItem: "actionType_actionId_sourceId_zid" (ActionItem.getId)
        String[] id = param(p, "ActionItem").split("_", -1);
        if (id.length != 4 || ("0".equals(id[1]) || id[1].isEmpty()) && id[2].isEmpty()) return status(false, "没有要分享的内容");
        if (param(p, "title").trim().isEmpty()) return status(false, "分享的标题不能为空");
        if (!TYPES.contains(param(p, "sharetype"))) return status(false, "不支持的分享方式");
        Map<String, Object> user = user(p);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("id", shares().size() + 1);
        share.put("item", param(p, "ActionItem"));
        share.put("title", param(p, "title"));
        share.put("type", Integer.parseInt(param(p, "sharetype")));
        share.put("image", param(p, "imgurl"));
        share.put("description", param(p, "description"));
        share.put("user", user == null ? "" : user.get("name"));
        shares().add(share);
        Map<String, Object> r = status(true, "分享成功");
        r.put("Data", share);
        return r;
    }
}
