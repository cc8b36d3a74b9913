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
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public BannerItem(JSONObject json) throws JSONException {
		id = json.optString("id");
		title = json.optString("title");
		subtitle = json.optString("subtitle");
		imageUrl = json.optString("imageUrl");
		JSONArray array = json.optJSONArray("actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
