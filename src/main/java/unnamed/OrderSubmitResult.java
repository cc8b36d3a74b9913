/*
 * Parses an order-submit response from JSON text into status, title, description, optional
 * receiver, price information and optional freight. The constructor is the only entry point, and a
 * missing StatusInfo object throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单的概要：商品、规格和数量、收货人（可为null）、商品金额（代码大于0时有效）和运费（没有值时不计）
 */
public final class OrderSubmitResult {
	public final ActionInfo status;
	public String title = "";
	public String description = "";
	public ReceiverInfo receiver;
	public ShippingFee priceInfo;
	public Freight freightInfo;

	/**
	 * 运费：金额和说明
	 */
	public static final class Freight {
		public PriceDetail amount;
		public String text = "";
	}

	public OrderSubmitResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		title = json.optString("title");
		description = json.optString("description");
		receiver = json.has("receiver") ? new ReceiverInfo(json.getJSONObject("receiver")) : null;
		// priceInfo is never null: when priceInfo is missing or not an object, it is parsed from
		// an empty object, which gives code 0, empty text and a null detail.
		priceInfo = new ShippingFee(json.optJSONObject("priceInfo") == null ? new JSONObject() : json.getJSONObject("priceInfo"));
		JSONObject freight = json.optJSONObject("freightInfo");
		// freightInfo stays null when the JSON has no freightInfo object, and its amount is null
		// when freight has no amount key.
		if (freight != null) {
			freightInfo = new Freight();
			freightInfo.amount = freight.has("amount") ? new PriceDetail(freight.getJSONObject("amount")) : null;
			freightInfo.text = freight.optString("text");
		}
	}
}
