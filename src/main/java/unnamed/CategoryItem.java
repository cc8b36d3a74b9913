/*
 * Parses one list category from JSON; missing keys leave empty strings or zero, and each object in
 * the actions array becomes an ActionItem in the same order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表的分类项：点击后在同一列表里加载这个分类的内容
 */
public class CategoryItem implements Serializable {
	public String id = "";
	public String text = "";
	public String imageUrl = "";
	public int type;
	/**
	 * 选中这个分类时加在列表请求上的参数
	 */
	public String extraParams = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	/**
	 * Leaves every field at its default: empty strings, type 0 and an empty actions list.
	 */
	CategoryItem() {
	}

	public CategoryItem(JSONObject json) throws JSONException {
		id = json.optString("id");
		text = json.optString("text");
		imageUrl = json.optString("imageUrl");
		type = json.optInt("type");
		extraParams = json.optString("extraParams");
		JSONArray array = json.optJSONArray("actions");
		// Without an actions array the list stays empty; an element that is not a JSON object
		// makes getJSONObject throw JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
