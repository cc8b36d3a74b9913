/*
 * Parses a row action response with a required StatusInfo; item is never null, because a missing
 * item is read from an empty object and gets default fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对一行的操作（收藏、列表的行）的结果：状态和那一行的项
 */
public final class RowRef {
	public final ActionInfo status;
	public final FavoriteItem item;

	public RowRef(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		item = new FavoriteItem(json.has("item") ? json.getJSONObject("item") : new JSONObject());
	}
}
