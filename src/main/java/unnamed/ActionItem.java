/*
 * Describes one action. It can be filled from JSON, where missing keys give 0, false or empty
 * strings, or from a Url's type and address, or left blank for callers to set. String fields start
 * as empty strings, so they can be URL-encoded or concatenated without null checks. refresh has no
 * JSON key and stays false unless set directly.
 */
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
	/**
	 * 同一项有多个动作时，是否为默认动作
	 */
	public boolean isDefault;
	/**
	 * 打开的页面是否留在返回栈中
	 */
	public boolean keepHistory;
	public int type;
	public int menuType;
	public int targetType;
	public String iconUrl = "";
	public int kind;
	public String categoryId = "";
	/**
	 * 网页工具栏的样式：1为一直显示工具栏，其他为触摸网页时换成悬浮按钮
	 */
	public int toolbarStyle;
	/**
	 * 紧接在zid之后的后缀
	 */
	public String zidSuffix = "";
	/**
	 * 界面控制：付款页完成时作为返回值
	 */
	public int uiControl;
	/**
	 * 执行后待刷新：回到打开它的页面时重新加载
	 */
	public boolean refresh;

	/**
	 * Blank action for callers that fill fields by hand, as ActionHelper.openActionWithFlag and
	 * AlarmConfirmListener do.
	 */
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
		isDefault = json.optBoolean("isDefault");
		keepHistory = json.optBoolean("keepHistory");
		type = json.optInt("type");
		menuType = json.optInt("menuType");
		targetType = json.optInt("targetType");
		iconUrl = json.optString("iconUrl");
		kind = json.optInt("kind");
		categoryId = json.optString("categoryId");
		toolbarStyle = json.optInt("toolbarStyle");
		zidSuffix = json.optString("zidSuffix");
		uiControl = json.optInt("uiControl");
	}

	/**
	 * 由链接生成的动作（如搜索）
	 */
	public ActionItem(Url url) {
		this.actionType = url.actionType;
		this.url = url.url;
	}

	/**
	 * 动作的唯一标识：类型、编号、来源和区域
	 */
	public String getId() {
		// Example: type 3, id 12, source "a" and empty zid give "3_12_a_". url and actionParam are
		// left out, so actions that differ only there share an id.
		return actionType + "_" + actionId + "_" + sourceId + "_" + zid;
	}
}
