package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 动作：打开列表、内容、页面等的描述
 */
public final class ActionItem implements Serializable {
	public int actionId;
	public int actionType;
	public String actionParam = "";
	public String sourceId = "";
	public String zid = "";
	public String title = "";
	public String url = "";
	public int viewType;
	public String extraParams = "";
	public String hostType = "";
	public int cacheSetting;

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		actionId = json.optInt("actionId");
		actionType = json.optInt("actionType");
		actionParam = json.optString("actionParam");
		sourceId = json.optString("sourceId");
		zid = json.optString("zid");
		title = json.optString("title");
		url = json.optString("url");
		viewType = json.optInt("viewType");
		extraParams = json.optString("extraParams");
		hostType = json.optString("hostType");
		cacheSetting = json.optInt("cacheSetting");
	}
}
