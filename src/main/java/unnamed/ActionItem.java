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
	public int type;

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
		type = json.optInt("type");
	}

	/**
	 * 动作的唯一标识：类型、编号、来源和区域
	 */
	public String getId() {
		return actionType + "_" + actionId + "_" + sourceId + "_" + zid;
	}
}
