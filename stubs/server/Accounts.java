// Stand-in server endpoints for accounts: login, registration, password and user name changes, shop logout
// and the update check.
package server;

import static server.StandInServer.*;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    private Accounts() {}

    static void register() {
        route("/passport/UserLogin", Accounts::login);
        route("/passport/UserReg", Accounts::reg);
        route("/passport/UserPswEdit", Accounts::pswEdit);
        route("/passport/UserNameEdit", Accounts::nameEdit);
        route("/weshop/login/WsUserLogout", Accounts::wsLogout);
        route("/utility/Update", Accounts::update);
    }

    /** Shop logins, by login string (the shop's login endpoints put theirs here). */
    static Map<String, Object> weshopLogins() { return state("weshopLogins", java.util.HashMap::new); }

    /** The user with this name, or null. */
    static Map<String, Object> byName(String name) {
        for (Map<String, Object> u : list("users")) if (name.equals(u.get("name"))) return u;
        return null;
    }

    private static Map<String, Object> loggedIn(Map<String, Object> user, String message) {
        Map<String, Object> r = status(true, message);
        r.put("Data", StandInServer.login(user));
        return r;
    }

    private static Object login(Map<String, String> p) {
        String u = param(p, "u"), pw = param(p, "p");
        if (u.isEmpty() || pw.isEmpty()) return status(false, "用户名和密码不能为空");
        Map<String, Object> user = byName(u);
        if (user == null || !pw.equals(user.get("password"))) return status(false, "用户名或密码错误");
        return loggedIn(user, "登录成功");
    }

    private static Object reg(Map<String, String> p) {
        String name = param(p, "UserName"), pw = param(p, "PassWord");
        if (name.isEmpty() || pw.isEmpty()) return status(false, "用户名和密码不能为空");
        if (byName(name) != null) return status(false, "用户名已存在");
        long id = 0;
        for (Map<String, Object> u : list("users")) id = Math.max(id, ((Number) u.get("id")).longValue());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id + 1);
        user.put("name", name);
        user.put("password", pw);
        user.put("phone", param(p, "UserPhone"));
        user.put("email", param(p, "UserEmail"));
        list("users").add(user);
        return loggedIn(user, "注册成功");
    }

    private static Object pswEdit(Map<String, String> p) {
        Map<String, Object> user = user(p);
        if (user == null) return needLogin();
        if (!param(p, "OldPassWord").equals(user.get("password"))) return status(false, "原密码错误");
        String np = param(p, "NewPassWord");
        if (np.isEmpty()) return status(false, "新密码不能为空");
        user.put("password", np);
        return status(true, "密码修改成功");
    }

    private static Object nameEdit(Map<String, String> p) {
        Map<String, Object> user = user(p);
        if (user == null) return needLogin();
        if (!param(p, "PassWord").equals(user.get("password"))) return status(false, "密码错误");
        String nn = param(p, "NewUserName");
        if (nn.isEmpty()) return status(false, "新用户名不能为空");
        if (byName(nn) != null) return status(false, "用户名已存在");
        user.put("name", nn);
        return loggedIn(user, "用户名修改成功");
    }

    private static Object wsLogout(Map<String, String> p) {
        if (user(p) == null) return needLogin();
        weshopLogins().remove(param(p, "LoginStr"));
        return status(true, "注销成功");
    }

    /** A newer version than the app's (Ver) from data.json's "update", or a refusal. */
    @SuppressWarnings("unchecked")
    private static Object update(Map<String, String> p) {
        Map<String, Object> u = (Map<String, Object>) data().get("update");
        if (u == null || compare(String.valueOf(u.get("version")), param(p, "Ver")) <= 0) return status(false, "当前已是最新版本");
        Map<String, Object> r = status(true, "发现新版本");
        r.put("Data", u);
        return r;
    }

    /** Compares dotted version strings part by part, as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long num(String[] parts, int i) {
        try { return i < parts.length ? Long.parseLong(parts[i].trim()) : 0; } catch (NumberFormatException e) { return 0; }
    }
}
