/*
 * Parses one commodity from JSON; when the action key is missing, the action is built from an
 * empty JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 详情里的一件商品：标题、图片和打开它的动作
 */
public final class CommodityItem {
	public final String title;
	public final String imageUrl;
	public final ActionItem action;

	public CommodityItem(JSONObject json) {
		title = json.optString("title");
		imageUrl = json.optString("imageUrl");
		action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
	}
}
