/*
 * Parses a response whose StatusInfo object is required and whose Data string is optional, empty
 * when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口调用的结果：状态和数据（登录字符串）
 */
public final class ApiResult {
	public final ActionInfo status;
	public final String data;

	public ApiResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		data = json.optString("Data");
	}
}
