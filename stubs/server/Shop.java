// Stand-in server endpoints for the shop's product pages: a product's detail, the commodity detail (a shop's page
// with its products), cart adds (a cart per user), favourites, and the phone login (codes and shop logins in state).
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class Shop {
    private Shop() {}

    static void register() {
        route("/weshop/item/WsItemDetail", Shop::itemDetail);
        route("/content/Detail", Shop::detail);
        route("/weshop/order/WsShopCartAdd", Shop::cartAdd);
        route("/weshop/item/WsUserFavAdd", Shop::favAdd);
        route("/weshop/item/WsUserFavDel", Shop::favDel);
        route("/weshop/login/WsUserLoginSendPhoneCode", Shop::sendPhoneCode);
        route("/weshop/login/WsUserLoginByPhone", Shop::loginByPhone);
    }

    /** The shop user of the request: the phone login kept for its LoginStr, else the LoginStr's user; or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> shopUser(Map<String, String> p) {
        Object u = Accounts.weshopLogins().get(param(p, "LoginStr"));
        return u != null ? (Map<String, Object>) u : user(p);
    }

    /** The user's cart: lines {itemId, skuId, title, skuName, price, num}. */
    static List<Map<String, Object>> cart(Map<String, Object> user) {
        Map<Object, List<Map<String, Object>>> carts = state("carts", HashMap::new);
        return carts.computeIfAbsent(user.get("id"), k -> new ArrayList<>());
    }

    /** The ids of the users who favourited the item, newest first (from data.json's favoriteUsers at first). */
    @SuppressWarnings("unchecked")
    static List<Long> favorites(Map<String, Object> item) {
        Map<Object, List<Long>> favs = state("favorites", HashMap::new);
        return favs.computeIfAbsent(item.get("id"), k -> {
            List<Long> ids = new ArrayList<>();
            for (Object id : (List<Object>) item.getOrDefault("favoriteUsers", List.of())) ids.add(((Number) id).longValue());
            return ids;
        });
    }

    private static Map<String, Object> product(String id) {
        for (Map<String, Object> it : list("products")) if (String.valueOf(it.get("id")).equals(id)) return it;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sku(Map<String, Object> item, String skuId) {
        for (Map<String, Object> s : (List<Map<String, Object>>) item.get("skus")) if (String.valueOf(s.get("id")).equals(skuId)) return s;
        return null;
    }

    private static Map<String, Object> userById(long id) {
        for (Map<String, Object> u : list("users")) if (((Number) u.get("id")).longValue() == id) return u;
        return null;
    }

    /** A favourite row of the detail page: {id, value (the user's name)}. */
    private static Map<String, Object> favoriteRow(Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.get("id"));
        row.put("value", user.get("name"));
        return row;
    }

    /** ?ItemID=: the product (with the asking user's favourite state and the newest six users), its pictures, shop and settings. */
    @SuppressWarnings("unchecked")
    private static Object itemDetail(Map<String, String> p) {
        Map<String, Object> it = product(param(p, "ItemID"));
        if (it == null) return status(false, "商品不存在");
        Map<String, Object> me = shopUser(p);
        Map<String, Object> item = new LinkedHashMap<>(it);
        List<Long> favs = favorites(it);
        List<Object> users = new ArrayList<>();
        for (Long id : favs) if (users.size() < 6 && userById(id) != null) users.add(favoriteRow(userById(id)));
        item.put("favoriteUsers", users);
        item.put("favoriteCount", favs.size());
        item.put("favorited", me != null && favs.contains(((Number) me.get("id")).longValue()));
        Map<String, Object> r = status(true, "");
        r.put("item", item);
        r.put("pictures", Map.of("items", it.getOrDefault("pictures", List.of())));
        r.put("actionItem", it.get("actionItem"));
        r.put("data", it.get("data"));
        return r;
    }

    /** ?ActionID=: a shop's page (title, content and its products as items). */
    private static Object detail(Map<String, String> p) {
        for (Map<String, Object> d : list("commodityDetails")) {
            if (!String.valueOf(d.get("actionId")).equals(param(p, "ActionID"))) continue;
            Map<String, Object> r = status(true, "");
            r.put("detail", d);
            return r;
        }
        return status(false, "内容不存在");
    }

    /** ?ItemID=&SkuId=&Num=: adds to the user's cart within the spec's stock; answers the cart's count of pieces. */
    private static Object cartAdd(Map<String, String> p) {
        Map<String, Object> user = shopUser(p);
        if (user == null) return needLogin();
        Map<String, Object> it = product(param(p, "ItemID"));
        if (it == null) return status(false, "商品不存在");
        Map<String, Object> sku = sku(it, param(p, "SkuId"));
        if (sku == null) return status(false, "请选择规格");
        int num;
        try { num = Integer.parseInt(param(p, "Num")); } catch (NumberFormatException e) { num = 0; }
        if (num < 1) return status(false, "数量不正确");
        List<Map<String, Object>> cart = cart(user);
        Map<String, Object> line = null;
        for (Map<String, Object> l : cart) if (l.get("itemId").equals(it.get("id")) && l.get("skuId").equals(sku.get("id"))) line = l;
        int had = line == null ? 0 : (Integer) line.get("num");
        if (had + num > ((Number) sku.get("stock")).intValue()) return status(false, "库存不足");
        if (line == null) {
            line = new LinkedHashMap<>();
            line.put("itemId", it.get("id"));
            line.put("skuId", sku.get("id"));
            line.put("title", it.get("title"));
            line.put("skuName", sku.get("name"));
            line.put("price", sku.get("price"));
            cart.add(line);
        }
        line.put("num", had + num);
        int count = 0;
        for (Map<String, Object> l : cart) count += (Integer) l.get("num");
        Map<String, Object> r = status(true, "已加入购物车");
        r.put("count", count);
        return r;
    }

    /** ?ItemId=&gid=: the product, or null when the id or the group does not match. */
    private static Map<String, Object> favProduct(Map<String, String> p) {
        Map<String, Object> it = product(param(p, "ItemId"));
        return it != null && String.valueOf(it.get("gid")).equals(param(p, "gid")) ? it : null;
    }

    private static Object favAdd(Map<String, String> p) {
        Map<String, Object> user = shopUser(p);
        if (user == null) return needLogin();
        Map<String, Object> it = favProduct(p);
        if (it == null) return status(false, "商品不存在");
        long id = ((Number) user.get("id")).longValue();
        if (favorites(it).contains(id)) return status(false, "已经收藏过了");
        favorites(it).add(0, id);
        Map<String, Object> r = status(true, "收藏成功");
        r.put("item", favoriteRow(user));
        return r;
    }

    private static Object favDel(Map<String, String> p) {
        Map<String, Object> user = shopUser(p);
        if (user == null) return needLogin();
        Map<String, Object> it = favProduct(p);
        if (it == null) return status(false, "商品不存在");
        if (!favorites(it).remove(((Number) user.get("id")).longValue())) return status(false, "还没有收藏");
        Map<String, Object> r = status(true, "已取消收藏");
        r.put("item", favoriteRow(user));
        return r;
    }

    private static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : list("users")) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    /** Login codes sent, by phone. */
    static Map<String, String> phoneCodes() { return state("phoneCodes", HashMap::new); }

    /** ?phone=: a new six-digit code for a registered phone (printed here, as the text message would carry it). */
    private static Object sendPhoneCode(Map<String, String> p) {
        String phone = param(p, "phone");
        if (!phone.matches("\\d{11}")) return status(false, "手机号码不正确");
        if (byPhone(phone) == null) return status(false, "该手机号码未注册");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        phoneCodes().put(phone, code);
        System.err.println("stand-in: login code for " + phone + ": " + code);
        return status(true, "验证码已发送");
    }

    /** ?phone=&code=: with the code sent, the phone's user becomes the shop login of the request's LoginStr (a new one without). */
    private static Object loginByPhone(Map<String, String> p) {
        String phone = param(p, "phone"), code = phoneCodes().get(phone);
        if (code == null || !code.equals(param(p, "code"))) return status(false, "验证码错误");
        Map<String, Object> user = byPhone(phone);
        if (user == null) return status(false, "该手机号码未注册");
        phoneCodes().remove(phone);
        String ls = user(p) != null ? param(p, "LoginStr") : login(user);
        Accounts.weshopLogins().put(ls, user);
        Map<String, Object> r = status(true, "登录成功");
        r.put("LoggedIn", true);
        r.put("UserID", String.valueOf(user.get("id")));
        r.put("Token", ls);
        return r;
    }
}
