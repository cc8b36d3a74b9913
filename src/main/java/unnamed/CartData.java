/*
 * Parses the cart response JSON in one pass: the required StatusInfo, an optional address and link
 * action, the order identity, the shipping fee, the rows and the nested price groups. The owner
 * view is handed to every SellerComment and OrderItemPrice created here.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 购物车页面的数据：购物车编号、默认收货人、列表的行、各卖家的价格组（第一行为运费）、运费和这次下单的标识
 */
public final class CartData {
	public final ActionInfo status;
	public String cartId = "";
	public boolean hasReceiver;
	public ReceiverInfo address;
	/**
	 * 页面上的链接动作，可为null
	 */
	public ActionItem actionUrl;
	public String orderIdentity = "";
	public double shippingFee;
	public final ArrayList<CartItem> items = new ArrayList<CartItem>();
	public final ArrayList<ArrayList<OrderItemPrice>> priceGroups = new ArrayList<ArrayList<OrderItemPrice>>();

	public CartData(String text, WeShopOrderCartView owner) throws JSONException {
		JSONObject json = new JSONObject(text);
		// A missing StatusInfo makes getJSONObject throw JSONException. The object is serialized
		// back to text because ActionInfo takes a string.
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		cartId = json.optString("cartId");
		hasReceiver = json.optBoolean("hasReceiver");
		address = json.has("address") ? new ReceiverInfo(json.getJSONObject("address")) : null;
		actionUrl = json.has("actionUrl") ? new ActionItem(json.getJSONObject("actionUrl")) : null;
		orderIdentity = json.optString("orderIdentity");
		// A missing or non-numeric fee becomes 0.
		shippingFee = json.optDouble("shippingFee", 0);
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Every row gets a fresh SellerComment, though CartItem keeps it only for seller rows.
			items.add(new CartItem(array.getJSONObject(i), new SellerComment(owner)));
		}
		array = json.optJSONArray("priceGroups");
		for (int i = 0; array != null && i < array.length(); i++) {
			ArrayList<OrderItemPrice> group = new ArrayList<OrderItemPrice>();
			// Each group must itself be a JSON array of objects; otherwise getJSONArray or
			// getJSONObject throws.
			for (int j = 0; j < array.getJSONArray(i).length(); j++) {
				JSONObject row = array.getJSONArray(i).getJSONObject(j);
				OrderItemPrice price = new OrderItemPrice(owner);
				price.itemId = row.optInt("itemId");
				price.label = row.optString("label");
				price.value = row.optString("value");
				group.add(price);
			}
			priceGroups.add(group);
		}
	}
}
