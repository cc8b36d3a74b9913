/*
 * Parses one form field from a JSON object with opt getters, so missing keys become empty strings
 * or 0 instead of errors.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 表单的一项：名称（提交的参数名）、标题、种类、默认值，图片的来源，分类的编号和选项
 */
public final class ActionCell implements Serializable {
	public String name;
	public String title;
	public int type;
	public String value;
	public String sourceId;
	public String catalogId;
	public ArrayList<CatalogOption> options = new ArrayList<CatalogOption>();

	/**
	 * An absent options array leaves the list empty; only an options element that is not an object
	 * throws JSONException.
	 */
	public ActionCell(JSONObject json) throws JSONException {
		name = json.optString("name");
		title = json.optString("title");
		type = json.optInt("type");
		value = json.optString("value");
		sourceId = json.optString("sourceId");
		catalogId = json.optString("catalogId");
		JSONArray array = json.optJSONArray("options");
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new CatalogOption(array.getJSONObject(i)));
		}
	}
}
