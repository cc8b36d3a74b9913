// Stand-in server endpoints for the cart and its orders: the cart page (the lines the cart add stored, grouped by
// seller), the user's receivers (data.json "receivers"), shipping fees by seller and receiver city ("sellers"),
// the cart's submit (an order per seller in the one store of orders, stock taken, cart emptied) and a buy-now order's summary.
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Cart {
    private Cart() {}

    static void register() {
        route("/weshop/order/WsOrderCart", Cart::orderCart);
        route("/weshop/user/WsReceiverList", Cart::receiverList);
        route("/weshop/order/WsOrderCartYunfeiCalculator", Cart::shippingFees);
        route("/weshop/order/WsOrderCartSubmit", Cart::submit);
        route("/weshop/order/WsOrderSubmitInfo", Cart::submitInfo);
    }

    /** The one store of orders (Pay pays them, Orders shows them): {id, orderNo, userId, sellerId (the seller's user), gid,
     *  orders (lines as Orders shows them), receiverId, address, date, fee, total, comment, paid, state (once paid)}. */
    static List<Map<String, Object>> orders() { return list("orders"); }

    /** Order identities handed out with cart pages and not used yet. */
    private static Set<String> identities() { return state("orderIdentities", HashSet::new); }

    private static List<Map<String, Object>> receivers(Map<String, Object> user) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> it : list("receivers")) if (it.get("userId").equals(user.get("id"))) r.add(it);
        return r;
    }

    private static Map<String, Object> receiver(Map<String, Object> user, String id) {
        for (Map<String, Object> it : receivers(user)) if (String.valueOf(it.get("receiverId")).equals(id)) return it;
        return null;
    }

    private static Map<String, Object> find(String key, String field, Object value) {
        for (Map<String, Object> it : list(key)) if (String.valueOf(it.get(field)).equals(String.valueOf(value))) return it;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sku(Map<String, Object> line) {
        for (Map<String, Object> s : (List<Map<String, Object>>) find("products", "id", line.get("itemId")).get("skus"))
            if (s.get("id").equals(line.get("skuId"))) return s;
        return null;
    }

    private static int num(Map<String, String> p, Map<String, Object> line) {
        String n = p.get("Num_" + line.get("skuId"));
        try { return n == null ? (Integer) line.get("num") : Integer.parseInt(n); } catch (NumberFormatException e) { return 0; }
    }

    private static double money(Object o) { return ((Number) o).doubleValue(); }

    private static String yuan(double v) { return String.format("%.2f", v); }

    /** The cart's lines by seller (data's "gid" of the product), in the order they were added. */
    private static Map<Object, List<Map<String, Object>>> groups(List<Map<String, Object>> cart) {
        Map<Object, List<Map<String, Object>>> g = new LinkedHashMap<>();
        for (Map<String, Object> l : cart) g.computeIfAbsent(find("products", "id", l.get("itemId")).get("gid"), k -> new ArrayList<>()).add(l);
        return g;
    }

    /**
     * A seller's shipping fee to the receiver's city, whatever the quantities (the page asks for it only when the receiver
     * changes): {code, text, detail}; -1 can't deliver, 1 charged.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> fee(Map<String, Object> seller, Map<String, Object> receiver) {
        Map<String, Object> f = new LinkedHashMap<>();
        if (receiver == null || ((List<Object>) seller.get("noDelivery")).contains(receiver.get("cityId"))) {
            f.put("code", -1);
            f.put("text", receiver == null ? "请选择收货地址" : "该地区不配送");
        } else {
            f.put("code", 1);
            f.put("text", "运费");
            f.put("detail", Map.of("label", "¥", "value", yuan(money(seller.get(receiver.get("cityId")
                    .equals(seller.get("cityId")) ? "localFee" : "remoteFee")))));
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    private static double amount(Map<String, Object> fee) {
        return (Integer) fee.get("code") == 1 ? Double.parseDouble(((Map<String, String>) fee.get("detail")).get("value")) : 0;
    }

    /** The text a freight row shows: the fee, else the fee's text. */
    @SuppressWarnings("unchecked")
    private static String feeText(Map<String, Object> fee) {
        return (Integer) fee.get("code") == 1 ? "¥" + ((Map<String, String>) fee.get("detail")).get("value") : (String) fee.get("text");
    }

    private static double subtotal(Map<String, String> p, List<Map<String, Object>> lines) {
        double s = 0;
        for (Map<String, Object> l : lines) s += money(l.get("price")) * num(p, l);
        return s;
    }

    /** The user's cart for ordering: rows (items, then each seller's row), price groups, the default receiver and its fees. */
    private static Object orderCart(Map<String, String> p) {
        Map<String, Object> user = Shop.shopUser(p);
        if (user == null) return needLogin();
        List<Map<String, Object>> cart = Shop.cart(user);
        if (cart.isEmpty()) return status(false, "购物车是空的");
        List<Map<String, Object>> rs = receivers(user);
        Map<String, Object> address = rs.isEmpty() ? null : rs.get(0);
        List<Object> rows = new ArrayList<>(), priceGroups = new ArrayList<>();
        double shipping = 0;
        for (Map.Entry<Object, List<Map<String, Object>>> g : groups(cart).entrySet()) {
            Map<String, Object> seller = find("sellers", "gid", g.getKey());
            for (Map<String, Object> l : g.getValue()) {
                int stock = ((Number) sku(l).get("stock")).intValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("itemName", l.get("title"));
                row.put("price", l.get("price"));
                row.put("priceLabel", "¥" + yuan(money(l.get("price"))) + "/");
                row.put("priceText", "规格：" + l.get("skuName"));
                row.put("freight", Map.of("label", "运费：", "value", seller.get("freightText")));
                row.put("skuId", l.get("skuId"));
                row.put("num", l.get("num"));
                row.put("max", stock);
                row.put("tagFlag", stock <= 3 ? 1 : 0);
                row.put("tagText", "仅剩" + stock + "件");
                row.put("hasExtras", l == g.getValue().get(g.getValue().size() - 1));
                row.put("extrasKey", priceGroups.size());
                rows.add(row);
            }
            Map<String, Object> fee = fee(seller, address);
            shipping += amount(fee);
            priceGroups.add(List.of(Map.of("itemId", g.getKey(), "label", "运费", "value", feeText(fee))));
            rows.add(Map.of("sellerName", seller.get("name"), "index", g.getKey()));
        }
        String identity = UUID.randomUUID().toString();
        identities().add(identity);
        Map<String, Object> r = status(true, "");
        r.put("cartId", String.valueOf(user.get("id")));
        r.put("hasReceiver", address != null);
        if (address != null) r.put("address", address);
        r.put("actionUrl", find("products", "id", cart.get(0).get("itemId")).get("actionItem"));
        r.put("orderIdentity", identity);
        r.put("shippingFee", shipping);
        r.put("items", rows);
        r.put("priceGroups", priceGroups);
        return r;
    }

    private static Object receiverList(Map<String, String> p) {
        Map<String, Object> user = Shop.shopUser(p);
        if (user == null) return needLogin();
        Map<String, Object> r = status(true, "");
        r.put("items", receivers(user));
        return r;
    }

    /**
     * ?cartId=&receiverId=: each seller's fee for the cart's lines to the user's receiver, then
     * the cart's whole fee (item 0, no seller's row): the page takes its fee from the last item with a positive code.
     */
    private static Object shippingFees(Map<String, String> p) {
        Map<String, Object> user = Shop.shopUser(p);
        if (user == null) return needLogin();
        if (!param(p, "cartId").equals(String.valueOf(user.get("id")))) return status(false, "购物车不存在");
        Map<String, Object> receiver = receiver(user, param(p, "receiverId"));
        if (receiver == null) return status(false, "收货地址不存在");
        List<Object> items = new ArrayList<>();
        double whole = 0;
        for (Map.Entry<Object, List<Map<String, Object>>> g : groups(Shop.cart(user)).entrySet()) {
            Map<String, Object> fee = fee(find("sellers", "gid", g.getKey()), receiver);
            whole += amount(fee);
            items.add(Map.of("itemId", g.getKey(), "fee", fee));
        }
        items.add(Map.of("itemId", 0, "fee", Map.of("code", 1, "text", "运费", "detail", Map.of("label", "¥", "value", yuan(whole)))));
        Map<String, Object> r = status(true, "");
        r.put("items", items);
        return r;
    }

    /**
     * ?CartID=&Num_..=&ReceiverId=&OrderIdentity=&sellerComment_..=&Yunfei_..=: an order per seller from the cart, with the
     * quantities sent (within stock), the fee to the receiver (as the page showed it, when it sent it); stock is taken
     * and the cart emptied. Each identity orders once.
     */
    private static Object submit(Map<String, String> p) {
        Map<String, Object> user = Shop.shopUser(p);
        if (user == null) return needLogin();
        List<Map<String, Object>> cart = Shop.cart(user);
        if (!param(p, "CartID").equals(String.valueOf(user.get("id")))) return status(false, "购物车不存在");
        if (cart.isEmpty()) return status(false, "购物车是空的");
        if (!identities().contains(param(p, "OrderIdentity"))) return status(false, "订单已提交，请勿重复提交");
        Map<String, Object> receiver = receiver(user, param(p, "ReceiverId"));
        if (receiver == null) return status(false, "请选择收货地址");
        for (Map<String, Object> l : cart) {
            int n = num(p, l);
            if (n < 1) return status(false, "数量不正确");
            if (n > ((Number) sku(l).get("stock")).intValue()) return status(false, l.get("title") + "库存不足");
        }
        Map<Object, List<Map<String, Object>>> groups = groups(cart);
        for (Map.Entry<Object, List<Map<String, Object>>> g : groups.entrySet()) {
            Map<String, Object> fee = fee(find("sellers", "gid", g.getKey()), receiver);
            if ((Integer) fee.get("code") < 0) return status(false, (String) fee.get("text"));
            String shown = p.get("Yunfei_" + g.getKey());
            if (shown != null && !shown.equals(feeText(fee))) return status(false, "运费已变化，请重新选择收货地址");
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> g : groups.entrySet()) {
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> l : g.getValue()) {
                Map<String, Object> line = new LinkedHashMap<>(l);
                line.put("count", num(p, l));
                line.put("price", yuan(money(l.get("price"))));
                line.put("image", ((List<?>) find("products", "id", l.get("itemId")).get("imageUrls")).get(0));
                lines.add(line);
                sku(l).put("stock", ((Number) sku(l).get("stock")).intValue() - num(p, l));
            }
            double subtotal = subtotal(p, g.getValue());
            Map<String, Object> seller = find("sellers", "gid", g.getKey());
            double fee = amount(fee(seller, receiver));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", "T" + (1001 + orders().size()));
            order.put("orderNo", order.get("id"));
            order.put("userId", user.get("id"));
            order.put("sellerId", seller.get("userId"));
            order.put("gid", g.getKey());
            order.put("orders", lines);
            order.put("receiverId", receiver.get("receiverId"));
            order.put("address", (receiver.get("address").equals("") ? receiver.get("address2") : receiver.get("address")) + " " + receiver.get("name") + " " + receiver.get("phone"));
            order.put("date", Orders.now());
            order.put("fee", fee);
            order.put("total", yuan(subtotal + fee));
            order.put("comment", param(p, "sellerComment_" + g.getKey()));
            order.put("paid", false);
            order.put("state", seller.get("paidState"));
            orders().add(order);
            ids.add((String) order.get("id"));
        }
        identities().remove(param(p, "OrderIdentity"));
        cart.clear();
        Map<String, Object> r = status(true, "订单已提交");
        r.put("needPayment", true);
        r.put("paymentIds", String.join(",", ids));
        return r;
    }

    /** ?ItemID=&SkuID=&BuyCount=&AddressID=: a buy-now order's summary: the item, its amount and the fee to the receiver. */
    @SuppressWarnings("unchecked")
    private static Object submitInfo(Map<String, String> p) {
        Map<String, Object> user = Shop.shopUser(p);
        if (user == null) return needLogin();
        Map<String, Object> item = find("products", "id", param(p, "ItemID"));
        if (item == null) return status(false, "商品不存在");
        Map<String, Object> sku = null;
        for (Map<String, Object> s : (List<Map<String, Object>>) item.get("skus")) if (String.valueOf(s.get("id")).equals(param(p, "SkuID"))) sku = s;
        if (sku == null) return status(false, "请选择规格");
        int n;
        try { n = Integer.parseInt(param(p, "BuyCount")); } catch (NumberFormatException e) { n = 0; }
        if (n < 1) return status(false, "数量不正确");
        if (n > ((Number) sku.get("stock")).intValue()) return status(false, "库存不足");
        List<Map<String, Object>> rs = receivers(user);
        Map<String, Object> receiver = param(p, "AddressID").matches("0?") ? (rs.isEmpty() ? null : rs.get(0)) : receiver(user, param(p, "AddressID"));
        double amount = money(sku.get("price")) * n;
        Map<String, Object> fee = fee(find("sellers", "gid", item.get("gid")), receiver);
        Map<String, Object> r = status(true, "");
        r.put("title", item.get("title"));
        r.put("description", sku.get("name") + " × " + n);
        if (receiver != null) r.put("receiver", receiver);
        r.put("priceInfo", Map.of("code", 1, "text", "商品金额", "detail", Map.of("label", "¥", "value", yuan(amount))));
        r.put("freightInfo", Map.of("text", fee.get("text"), "amount", Map.of("label", "¥",
                "value", (Integer) fee.get("code") < 0 ? "" : yuan(amount(fee)))));
        return r;
    }
}
