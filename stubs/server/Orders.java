// Stand-in server endpoints for after-sale: a user's orders and an order's detail, confirming receipt with an
// evaluation (WsOrderFinish), disputes (WsOrderArgue), the evaluation's picture upload (/api/PicUpload, a
// multipart/form-data POST to the picture host www.baiban.com, which stubs/hosts points at 127.0.0.1), a user's
// comments (list, comment or reply, remove) and the message history between two users.
// Orders are the one store of orders ("orders", which the cart's submit adds to and Pay pays), a user's those with his
// userId; comments and messages per user (by name) come from data.json; changes are kept in state.
package server;

import static server.StandInServer.*;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Orders {
    private Orders() {}

    /** Order states: 0 unpaid, 1 shipped (awaiting receipt), 2 finished, 3 in dispute. */
    private static final Map<Long, String> STATES = Map.of(0L, "待付款", 1L, "已发货", 2L, "交易完成", 3L, "维权中");
    /** The app's action kinds (ActionHelper) that orders offer. */
    private static final int DETAIL = 200005, EVALUATION = 200006, ARGUE = 200008, COMMENTS = 200009, MESSAGES = 240, PAY_LIST = 233;

    static void register() {
        route("/weshop/order/WsMyOrder", Orders::myOrders);
        route("/weshop/order/WsOrderDetail", Orders::detail);
        route("/weshop/order/WsOrderArgue", Orders::argue);
        route("/weshop/order/WsOrderFinish", Orders::finish);
        route("/api/PicUpload", Orders::picUpload);
        route("/weshop/comment/WsCommentList", Orders::comments);
        route("/weshop/comment/WsCommentAdd", Orders::commentAdd);
        route("/weshop/comment/WsCommentDel", Orders::commentDel);
        route("/weshop/message/WsMessageHistory", Orders::messages);
    }

    /** The shop user of the request: the phone login kept for its LoginStr, else the LoginStr's user; or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> me(Map<String, String> p) {
        Object u = Accounts.weshopLogins().get(param(p, "LoginStr"));
        return u != null ? (Map<String, Object>) u : user(p);
    }

    /** The user's list under data.json's key ("comments", "messages"), copied into state at first use. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> of(String key, Object name) {
        Map<String, Object> all = state(key, () -> (Map<String, Object>) Json.parse(Json.write(data().getOrDefault(key, new LinkedHashMap<>()))));
        return (List<Map<String, Object>>) all.computeIfAbsent(String.valueOf(name), k -> new ArrayList<>());
    }

    private static Map<String, Object> userById(String id) {
        for (Map<String, Object> u : list("users")) if (String.valueOf(u.get("id")).equals(id)) return u;
        return null;
    }

    /** The user's orders, those that the payment provider reports paid marked paid first. */
    private static List<Map<String, Object>> orders(Map<String, Object> me) {
        Pay.settle();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : list("orders")) if (me.get("id").equals(o.get("userId"))) mine.add(o);
        return mine;
    }

    private static Map<String, Object> order(Map<String, Object> me, String oid) {
        for (Map<String, Object> o : orders(me)) if (oid.equals(String.valueOf(o.get("id")))) return o;
        return null;
    }

    /** Unpaid (0) until paid, then the order's state. */
    private static long stateOf(Map<String, Object> o) { return Boolean.TRUE.equals(o.get("paid")) ? ((Number) o.get("state")).longValue() : 0; }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    /** An action with its parameters: in actionParam for the message history, as the app reads it, else in url. */
    private static Map<String, Object> action(int type, String title, String url) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("actionType", type);
        a.put("title", title);
        a.put(type == MESSAGES ? "actionParam" : "url", url);
        return a;
    }

    /**
     * An order as the app reads it (OrderData). In a list its contact and confirm actions carry no parameters (the app adds
     * them); an unpaid order's detail offers its pay list, which returns 60235 once paid so that the detail reloads.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> out(Map<String, Object> o, boolean detail) {
        Map<String, Object> r = new LinkedHashMap<>(o);
        long state = stateOf(o);
        Object seller = o.get("sellerId"), oid = String.valueOf(o.get("id"));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) o.get("orders")) {
            Map<String, Object> l = new LinkedHashMap<>(line);
            l.put("orderId", oid);
            lines.add(l);
        }
        r.put("orders", lines);
        r.put("orderId", oid);
        r.put("state", STATES.get(state));
        r.put("seller", userById(String.valueOf(seller)).get("name"));
        r.put("userId", seller);
        r.put("action", action(DETAIL, "订单详情", "OID=" + oid));
        List<Object> actions = new ArrayList<>();
        actions.add(action(MESSAGES, "联系卖家", detail ? "toUID=" + seller : ""));
        if (state == 1) actions.add(action(EVALUATION, "确认收货", detail ? "OID=" + oid + "&itemid=" + lines.get(0).get("itemId") : ""));
        if (state == 1 && detail) actions.add(action(ARGUE, "申请维权", "OID=" + oid));
        if (state == 2 && detail) actions.add(action(COMMENTS, "查看评价", "UID=" + seller));
        if (state == 0 && detail) {
            Map<String, Object> pay = action(PAY_LIST, "付款", "");
            pay.put("sourceId", oid);
            pay.put("uiControl", 60235);
            actions.add(pay);
        }
        r.put("actions", actions);
        return r;
    }

    /** ?FilterType=: the user's orders, all (0) or those in that state. */
    private static Object myOrders(Map<String, String> p) {
        Map<String, Object> me = me(p);
        if (me == null) return needLogin();
        String filter = param(p, "FilterType");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : orders(me))
            if (filter.isEmpty() || filter.equals("0") || filter.equals(String.valueOf(stateOf(o)))) rows.add(out(o, false));
        Map<String, Object> r = status(true, "");
        r.put("list", rows);
        return r;
    }

    private static Object detail(Map<String, String> p) {
        Map<String, Object> me = me(p);
        if (me == null) return needLogin();
        Map<String, Object> o = order(me, param(p, "OID"));
        if (o == null) return status(false, "订单不存在");
        Map<String, Object> r = status(true, "");
        r.putAll(out(o, true));
        return r;
    }

    /** ?OID=&msg=: a dispute of a shipped order; the order waits for the seller. */
    private static Object argue(Map<String, String> p) {
        Map<String, Object> me = me(p);
        if (me == null) return needLogin();
        Map<String, Object> o = order(me, param(p, "OID"));
        if (o == null) return status(false, "订单不存在");
        if (stateOf(o) != 1) return status(false, "该订单不能申请维权");
        if (param(p, "msg").trim().isEmpty()) return status(false, "请填写维权理由");
        o.put("state", 3L);
        o.put("argue", param(p, "msg"));
        return status(true, "维权申请已提交，请等待卖家处理");
    }

    /** ?OID=&itemid=&msg=&PicIds=12,34,: confirms receipt of a shipped order; the evaluation becomes a comment to the seller. */
    @SuppressWarnings("unchecked")
    private static Object finish(Map<String, String> p) {
        Map<String, Object> me = me(p);
        if (me == null) return needLogin();
        Map<String, Object> o = order(me, param(p, "OID"));
        if (o == null) return status(false, "订单不存在");
        if (stateOf(o) != 1) return status(false, "该订单不能确认收货");
        boolean has = false;
        for (Map<String, Object> line : (List<Map<String, Object>>) o.get("orders")) has |= param(p, "itemid").equals(String.valueOf(line.get("itemId")));
        if (!has) return status(false, "订单中没有该商品");
        if (param(p, "msg").trim().isEmpty()) return status(false, "请填写评价内容");
        List<Object> pictures = new ArrayList<>();
        for (String id : param(p, "PicIds").split(",")) {
            if (id.isEmpty()) continue;
            int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0;
            Map<String, Object> pic = n >= 1 && n <= pictures().size() ? pictures().get(n - 1) : null;
            if (pic == null || !pic.get("user").equals(me.get("name"))) return status(false, "图片不存在");
            pictures.add(pic.get("url"));
        }
        o.put("state", 2L);
        Map<String, Object> c = comment(of("comments", userById(String.valueOf(o.get("sellerId"))).get("name")), me, param(p, "msg"), 0);
        c.put("itemId", param(p, "itemid"));
        c.put("pictures", pictures);
        return status(true, "确认收货成功，感谢您的评价");
    }

    /** The uploaded pictures, by id (1, 2, ...): {user, url, size}. */
    private static List<Map<String, Object>> pictures() { return state("pictures", ArrayList::new); }

    /** Multipart upload (itemId, picType in the query): each file part becomes a picture of the user. */
    private static Object picUpload(Map<String, String> p) {
        Map<String, Object> me = me(p);
        if (me == null) return needLogin();
        List<Object> infos = new ArrayList<>();
        for (String[] part : parts(p)) {
            if (part[1].isEmpty()) continue;
            if (part[2].isEmpty()) return status(false, "图片为空");
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("user", me.get("name"));
            pic.put("url", "/images/upload" + (pictures().size() + 1) + ".png");
            pic.put("size", part[2].length());
            pictures().add(pic);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("picId", pictures().size());
            info.put("name", part[0]);
            info.put("url", pic.get("url"));
            infos.add(info);
        }
        if (infos.isEmpty()) return status(false, "没有收到图片");
        Map<String, Object> r = status(true, "上传成功");
        r.put("photoInfos", infos);
        return r;
    }

    /** The parts of a multipart/form-data body (serve() hands it over as _body with its _type): {name, filename, content}. */
    private static List<String[]> parts(Map<String, String> p) {
        List<String[]> parts = new ArrayList<>();
        String type = param(p, "_type");
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        for (String part : param(p, "_body").split(Pattern.quote("--" + type.substring(b + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String content = part.substring(head + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            parts.add(new String[] { attr(part.substring(0, head), "name"), attr(part.substring(0, head), "filename"), content });
        }
        return parts;
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : "";
    }

    /** Adds a comment of the user at the top of the board: {id, user, time, content, pictures, replyTo}. */
    private static Map<String, Object> comment(List<Map<String, Object>> board, Map<String, Object> me, String content, long replyTo) {
        long id = 0;
        for (Map<String, Object> c : board) id = Math.max(id, ((Number) c.get("id")).longValue());
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id + 1);
        c.put("user", me.get("name"));
        c.put("time", now());
        c.put("content", content);
        c.put("pictures", new ArrayList<>());
        c.put("replyTo", replyTo);
        board.add(0, c);
        return c;
    }

    private static Map<String, Object> find(List<Map<String, Object>> board, String id) {
        for (Map<String, Object> c : board) if (String.valueOf(c.get("id")).equals(id)) return c;
        return null;
    }

    /** ?UID=: the comments to that user, newest first; the viewer may remove his own and those on his board. */
    private static Object comments(Map<String, String> p) {
        Map<String, Object> owner = userById(param(p, "UID")), me = me(p);
        if (owner == null) return status(false, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : of("comments", owner.get("name"))) {
            Map<String, Object> author = Accounts.byName((String) c.get("user"));
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("uid", author.get("id"));
            row.put("nickname", author.get("name"));
            row.put("target", author.get("id"));
            row.put("removable", me != null && (me.get("name").equals(c.get("user")) || me.get("name").equals(owner.get("name"))));
            rows.add(row);
        }
        Map<String, Object> r = status(true, "");
        r.put("comments", rows);
        return r;
    }

    /** ?UID=&content=[&ReplyID=&ToUID=]: a comment to the user, or a reply to one of his comments. */
    private static Object commentAdd(Map<String, String> p) {
        Map<String, Object> owner = userById(param(p, "UID")), me = me(p);
        if (me == null) return needLogin();
        if (owner == null) return status(false, "用户不存在");
        List<Map<String, Object>> board = of("comments", owner.get("name"));
        String reply = param(p, "ReplyID");
        if (!reply.isEmpty() && !reply.equals("0") && find(board, reply) == null) return status(false, "评论不存在");
        if (param(p, "content").trim().isEmpty()) return status(false, "请输入评论内容");
        comment(board, me, param(p, "content"), reply.isEmpty() ? 0 : Long.parseLong(reply)).put("toUid", param(p, "ToUID"));
        return status(true, "评论成功");
    }

    /** ?UID=&ID=: removes a comment, the author's own or one on the remover's board. */
    private static Object commentDel(Map<String, String> p) {
        Map<String, Object> owner = userById(param(p, "UID")), me = me(p);
        if (me == null) return needLogin();
        if (owner == null) return status(false, "用户不存在");
        List<Map<String, Object>> board = of("comments", owner.get("name"));
        Map<String, Object> c = find(board, param(p, "ID"));
        if (c == null) return status(false, "评论不存在");
        if (!c.get("user").equals(me.get("name")) && !me.get("name").equals(owner.get("name"))) return status(false, "只能删除自己的评论");
        board.remove(c);
        return status(true, "已删除");
    }

    /** ?toUID=: the user's messages with that user, oldest first: {nickname (the sender), time, content}. */
    private static Object messages(Map<String, String> p) {
        Map<String, Object> other = userById(param(p, "toUID")), me = me(p);
        if (me == null) return needLogin();
        if (other == null) return status(false, "用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : of("messages", me.get("name"))) {
            if (!other.get("name").equals(m.get("with"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nickname", m.get("from"));
            row.put("time", m.get("time"));
            row.put("content", m.get("content"));
            rows.add(row);
        }
        Map<String, Object> r = status(true, "");
        r.put("messages", rows);
        return r;
    }
}
