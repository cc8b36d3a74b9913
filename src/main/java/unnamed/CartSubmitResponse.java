/*
 * Parses the submit response. StatusInfo is required or JSONException is thrown; needPayment
 * defaults to false and paymentIds to an empty string when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交购物车的结果：状态、是否要付款和要付款的订单编号（逗号分隔）
 */
public final class CartSubmitResponse {
	public final ActionInfo status;
	public final boolean needPayment;
	public final String paymentIds;

	public CartSubmitResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		needPayment = json.optBoolean("needPayment");
		paymentIds = json.optString("paymentIds");
	}
}
