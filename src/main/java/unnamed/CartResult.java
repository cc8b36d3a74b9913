/*
 * Parses the add-to-cart response. StatusInfo must exist or JSONException is thrown, and count
 * falls back to 0 when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车的结果：状态和购物车里商品的件数
 */
public final class CartResult {
	public final ActionInfo status;
	public final int count;

	public CartResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		count = json.optInt("count");
	}
}
