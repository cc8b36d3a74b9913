/*
 * Parses a receiver list response: StatusInfo is required, and each object in items becomes a
 * ReceiverInfo in array order. A missing items array gives an empty list, and an element that is
 * not an object throws JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户的收货人列表
 */
public final class ReceiverList implements Serializable {
	public final ActionInfo status;
	public final ArrayList<ReceiverInfo> items = new ArrayList<ReceiverInfo>();

	public ReceiverList(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ReceiverInfo(array.getJSONObject(i)));
		}
	}
}
