/*
 * Holds one order line parsed from a JSON object; missing keys give empty strings and a count of
 * 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 订单中的一项商品
 */
public final class OrderSummary implements Serializable {
	public String orderId = "";
	public String itemId = "";
	public String title = "";
	public String image = "";
	public String price = "";
	public int count;

	public OrderSummary(JSONObject json) {
		orderId = json.optString("orderId");
		itemId = json.optString("itemId");
		title = json.optString("title");
		image = json.optString("image");
		price = json.optString("price");
		count = json.optInt("count");
	}
}
