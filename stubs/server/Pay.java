// Stand-in server endpoints for paying orders: /weshop/order/WsOrderPay (the shop's orders, TIDs or TID) and /pay/PayGet
// (an action's order, SourceID). PayType 0 answers the orders' summary with the pay types (data.json "payTypes");
// another type opens a trade for them (the same trade while it is unpaid) with its signature, md5 of "orderNo&tradeNo",
// that the app checks the provider's result against. Orders ("orders": id, orderNo, userId, sellerId, total, paid)
// become paid once the payment provider (billing.BillingService) reports their trade paid.
package server;

import static server.StandInServer.*;

import billing.BillingService;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

final class Pay {
    private Pay() {}

    static void register() {
        route("/weshop/order/WsOrderPay", p -> pay(p, param(p, "TIDs").isEmpty() ? param(p, "TID") : param(p, "TIDs")));
        route("/pay/PayGet", p -> pay(p, param(p, "SourceID")));
    }

    /** Open trades by trade number: {tradeNo, orderNo, type, orders (ids)}. */
    static Map<String, Map<String, Object>> trades() { return state("trades", LinkedHashMap::new); }

    static Map<String, Object> order(String id) {
        for (Map<String, Object> o : list("orders")) if (String.valueOf(o.get("id")).equals(id.trim())) return o;
        return null;
    }

    /** Marks paid the orders of each trade that the provider reports paid. */
    static void settle() {
        for (Map<String, Object> t : trades().values())
            if (BillingService.isPaid((String) t.get("tradeNo")))
                for (Object id : (List<?>) t.get("orders")) order((String) id).put("paid", true);
    }

    @SuppressWarnings("unchecked")
    private static Object pay(Map<String, String> p, String ids) throws Exception {
        settle();
        Object shop = Accounts.weshopLogins().get(param(p, "LoginStr"));
        Map<String, Object> user = shop != null ? (Map<String, Object>) shop : user(p);
        if (user == null) return needLogin();
        List<Map<String, Object>> orders = new ArrayList<>();
        List<String> orderNos = new ArrayList<>(), orderIds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : ids.split(",")) {
            Map<String, Object> o = order(id);
            if (o == null || !user.get("id").equals(o.get("userId"))) return status(false, "订单不存在");
            if (Boolean.TRUE.equals(o.get("paid"))) return status(false, "订单" + o.get("orderNo") + "已付款");
            orders.add(o);
            orderNos.add(String.valueOf(o.get("orderNo")));
            orderIds.add(String.valueOf(o.get("id")));
            total = total.add(new BigDecimal(String.valueOf(o.get("total"))));
        }
        String orderNo = String.join(",", orderNos), type = param(p, "PayType");
        Map<String, Object> r = status(true, "");
        r.put("orderNo", orderNo);
        r.put("total", total.setScale(2).toPlainString());
        if (type.isEmpty() || type.equals("0")) {
            r.put("orderId", orders.get(0).get("id"));
            r.put("toUid", orders.get(0).get("sellerId"));
            r.put("payTypes", list("payTypes"));
            return r;
        }
        if (list("payTypes").stream().noneMatch(t -> String.valueOf(t.get("type")).equals(type))) return status(false, "不支持的付款方式");
        Map<String, Object> trade = null;
        for (Map<String, Object> t : trades().values()) if (t.get("orderNo").equals(orderNo) && t.get("type").equals(type)) trade = t;
        if (trade == null) {
            trade = new LinkedHashMap<>();
            trade.put("tradeNo", "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            trade.put("orderNo", orderNo);
            trade.put("type", type);
            trade.put("orders", orderIds);
            trades().put((String) trade.get("tradeNo"), trade);
        }
        r.put("tradeNo", trade.get("tradeNo"));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((orderNo + "&" + trade.get("tradeNo")).getBytes(StandardCharsets.UTF_8)))
            sign.append(String.format("%02x", b));
        r.put("signature", sign.toString());
        return r;
    }
}
