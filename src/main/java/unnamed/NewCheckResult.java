/*
 * Parses a new-content check response. StatusInfo is required, and a missing one throws
 * JSONException. LastID and NewContent default to empty strings, and NewCount, ZhuiType and ZhuiID
 * default to 0 when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查新内容（/content/NewCheck）的结果
 */
public final class NewCheckResult {
	public final ActionInfo status;
	/**
	 * 最新内容的编号，没有新内容时为请求的编号
	 */
	public final String lastId;
	public final int newCount;
	/**
	 * 最新内容的文字和要打开的内容
	 */
	public final String content;
	public final int zhuiType;
	public final int zhuiId;

	public NewCheckResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		lastId = json.optString("LastID");
		newCount = json.optInt("NewCount");
		content = json.optString("NewContent");
		zhuiType = json.optInt("ZhuiType");
		zhuiId = json.optInt("ZhuiID");
	}
}
