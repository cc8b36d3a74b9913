/*
 * Parses a detail reply into its status and a Detail holding a title, text and commodities.
 * StatusInfo must be present or JSONException is thrown; a missing detail object gives empty
 * strings and no items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 详情（商品列表详情页）：状态和内容
 */
public final class DetailInfo {
	public final ActionInfo info;
	public final Detail detail;

	public DetailInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		detail = new Detail(json.has("detail") ? json.getJSONObject("detail") : new JSONObject());
	}

	/**
	 * 内容：标题、介绍文字和其中的商品
	 */
	public static final class Detail {
		public final String title;
		public final String content;
		public final ArrayList<CommodityItem> items = new ArrayList<CommodityItem>();

		Detail(JSONObject json) throws JSONException {
			title = json.optString("title");
			content = json.optString("content");
			JSONArray array = json.optJSONArray("items");
			// Each entry of items becomes a CommodityItem in the same order; a missing array
			// leaves the list empty.
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(new CommodityItem(array.getJSONObject(i)));
			}
		}
	}
}
