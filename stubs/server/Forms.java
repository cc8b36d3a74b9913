// Stand-in server endpoints for action forms: a form by its action, its submission (fields checked and kept
// in memory, the answer echoes what came) and the levels of catalog options.
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Forms {
    private Forms() {}

    static void register() {
        route("/action/ActionForm", Forms::form);
        route("/action/ActionSubmit", Forms::submit);
        route("/action/Catalog", Forms::catalog);
    }

    private static int id(Object v) { return v instanceof Number n ? n.intValue() : -1; }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) m.getOrDefault(key, new ArrayList<>());
    }

    /** ?ActionID=form: its title, layout, cells and actions; forms marked login need a login. */
    private static Object form(Map<String, String> p) {
        for (Map<String, Object> f : list("forms")) {
            if (!param(p, "ActionID").equals(String.valueOf(f.get("actionId")))) continue;
            if (Boolean.TRUE.equals(f.get("login")) && user(p) == null) return needLogin();
            Map<String, Object> r = status(true, "");
            for (String k : new String[] {"title", "layoutType", "cells", "actions"}) r.put(k, f.get(k));
            return r;
        }
        return status(false, "没有这个表单");
    }

    /** ?ActionID=one of a form's actions, the fields in the body: required ones checked, the rest echoed. */
    private static Object submit(Map<String, String> p) {
        for (Map<String, Object> f : list("forms")) {
            boolean found = false;
            for (Map<String, Object> a : items(f, "actions")) found |= param(p, "ActionID").equals(String.valueOf(a.get("actionId")));
            if (!found) continue;
            if (Boolean.TRUE.equals(f.get("login")) && user(p) == null) return needLogin();
            StringBuilder echo = new StringBuilder();
            Map<String, Object> kept = new LinkedHashMap<>();
            for (Map<String, Object> c : items(f, "cells")) {
                String name = (String) c.get("name"), v = param(p, name).trim();
                if (Boolean.TRUE.equals(c.get("required")) && v.isEmpty()) return status(false, "请填写" + c.get("title"));
                if (v.isEmpty()) continue;
                int type = id(c.get("type"));
                if (type == 6) v = v.replaceAll(",$", "");
                if (type == 8 || type == 9) v = (type == 9 ? param(p, name + "Name") + " " : "") + Base64.getDecoder().decode(v).length + "字节";
                kept.put(name, v);
                echo.append(echo.length() > 0 ? "，" : "").append(c.get("title")).append("：").append(v);
            }
            state("submissions", ArrayList<Object>::new).add(kept);
            return status(true, "提交成功。" + echo);
        }
        return status(false, "没有这个动作");
    }

    /** ?CataLogID=&CataValue=: the options of that catalog under the value chosen one level up. */
    private static Object catalog(Map<String, String> p) {
        for (Map<String, Object> c : list("catalogs")) {
            if (param(p, "CataLogID").equals(c.get("catalogId")) && param(p, "CataValue").equals(c.get("parent"))) {
                Map<String, Object> r = status(true, "");
                r.put("options", c.get("options"));
                return r;
            }
        }
        return status(false, "没有下一级的选项");
    }
}
