/*
 * Pairs a group's itemId, 0 when absent, with the ShippingFee parsed from its fee object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一组商品（一个卖家）的运费：组的编号（价格组第一行的itemId）和运费
 */
public final class ShippingFeeItem {
	public int itemId;
	public ShippingFee fee;

	public ShippingFeeItem(JSONObject json) {
		itemId = json.optInt("itemId");
		fee = new ShippingFee(json.optJSONObject("fee"));
	}
}
