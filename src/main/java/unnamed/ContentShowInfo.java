/*
 * Parses the content page reply into its status and content fields, which keep their empty
 * defaults when the content is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容页的数据：状态信息，内容的标题、正文HTML、网页地址和动作
 */
public final class ContentShowInfo {
	public ActionInfo actionInfo;
	public String title = "";
	public String html = "";
	public String webUrl = "";
	public ActionList actions = new ActionList();

	/**
	 * @param text
	 * 接口返回的JSON文本：StatusInfo和Content
	 */
	public ContentShowInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		// StatusInfo is required: getJSONObject throws JSONException when it is missing, while a
		// missing Content object is allowed.
		actionInfo = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		JSONObject content = json.optJSONObject("Content");
		if (content != null) {
			title = content.optString("title");
			html = content.optString("html");
			webUrl = content.optString("webUrl");
			// The action list takes the content title as its own title.
			actions.title = title;
			JSONArray array = content.optJSONArray("actions");
			for (int i = 0; array != null && i < array.length(); i++) {
				// Each action must be a JSON object, or getJSONObject throws.
				actions.items.add(new ActionItem(array.getJSONObject(i)));
			}
		}
	}
}
