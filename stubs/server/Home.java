// Stand-in server endpoints for the app's start: its settings and home page, and the shop's login check.
package server;

import static server.StandInServer.*;

import java.util.Map;

final class Home {
    private Home() {}

    static void register() {
        route("/app/Setting", Home::setting);
        route("/weshop/login/WsUserLoginCheck", Home::loginCheck);
    }

    @SuppressWarnings("unchecked")
    private static Object setting(Map<String, String> p) {
        Map<String, Object> r = status(true, "");
        r.putAll((Map<String, Object>) data().get("settings"));
        return r;
    }

    private static Object loginCheck(Map<String, String> p) {
        Map<String, Object> user = user(p);
        Map<String, Object> r = status(true, "");
        r.put("LoggedIn", user != null);
        r.put("UserID", user == null ? "" : String.valueOf(user.get("id")));
        r.put("Token", user == null ? "" : param(p, "LoginStr"));
        return r;
    }
}
