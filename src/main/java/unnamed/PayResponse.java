/*
 * Parses a payment response from JSON text; StatusInfo is required, and every other field defaults
 * to an empty string, 0 or an empty array when absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款接口（WsOrderPay、PayGet）的结果：PayType为0时是订单的摘要和付款方式，否则是交易（交易号和签名）
 */
public final class PayResponse {
	public ActionInfo info;
	public String tradeNo;
	/**
	 * 交易的签名：付款结果须与它相符（PayResultParser）
	 */
	public String signature;
	public String orderNo;
	public String total;
	public long orderId;
	/**
	 * 卖家的用户ID
	 */
	public long toUid;
	/**
	 * 付款方式：label和type
	 */
	public JSONArray payTypes;

	public PayResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		tradeNo = json.optString("tradeNo");
		signature = json.optString("signature");
		orderNo = json.optString("orderNo");
		total = json.optString("total");
		orderId = json.optLong("orderId");
		toUid = json.optLong("toUid");
		// payTypes is never null, so callers can iterate it without a null check.
		payTypes = json.optJSONArray("payTypes") == null ? new JSONArray() : json.optJSONArray("payTypes");
	}
}
