/*
 * Parses a JSON reply: StatusInfo is required and becomes result, while the optional Data object
 * fills version, update time and description.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新的结果：状态和最新版本的信息
 */
final class UpdateResponse {
	final ActionInfo result;
	String version = "";
	String updateTime = "";
	String description = "";

	UpdateResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		// Without Data the three strings keep their empty defaults.
		JSONObject data = json.optJSONObject("Data");
		if (data != null) {
			version = data.optString("version");
			updateTime = data.optString("updateTime");
			description = data.optString("description");
		}
	}
}
