/*
 * Parses a shipping fee response: StatusInfo is required, and each element of items becomes a
 * ShippingFeeItem in array order. A missing items array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 运费计算的结果：状态和各组的运费
 */
public final class ShippingFeeResponse {
	public final ActionInfo status;
	public final ArrayList<ShippingFeeItem> items = new ArrayList<ShippingFeeItem>();

	public ShippingFeeResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ShippingFeeItem(array.getJSONObject(i)));
		}
	}
}
