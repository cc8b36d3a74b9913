/*
 * Builds a list item from JSON. The texts default to empty strings, extra stays null unless its
 * key holds an object, and the actions array becomes ActionItem objects in order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表的内容项：标题、副标题、图片和它的动作
 */
public class BannerItem implements Serializable {
	public String id = "";
	public String title = "";
	public String subtitle = "";
	public String imageUrl = "";
	/**
	 * 附加显示（画廊列表的商品样式），可为空
	 */
	public BannerExtra extra;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/**
	 * 详细信息（地图上的位置和名片）
	 */
	public ItemDetail detail;
	/**
	 * 摇一摇的结果内容
	 */
	public ShakeContent content;

	public BannerItem(JSONObject json) throws JSONException {
		id = json.optString("id");
		title = json.optString("title");
		subtitle = json.optString("subtitle");
		imageUrl = json.optString("imageUrl");
		extra = json.optJSONObject("extra") == null ? null : new BannerExtra(json.optJSONObject("extra"));
		// Unlike extra, detail and content are always constructed, receiving null when their key
		// is absent.
		detail = new ItemDetail(json.optJSONObject("detail"));
		content = new ShakeContent(json.optJSONObject("content"));
		JSONArray array = json.optJSONArray("actions");
		// A missing actions array leaves the list empty. An element that is not an object makes
		// getJSONObject throw JSONException out of the constructor.
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
