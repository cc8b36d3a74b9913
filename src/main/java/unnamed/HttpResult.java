/*
 * Wraps one parsed JSON response. getField returns a field's text, or an empty string when the
 * field is missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回的JSON对象
 */
public final class HttpResult {
	private final JSONObject json;

	public HttpResult(String text) throws JSONException {
		json = new JSONObject(text);
	}

	/**
	 * 取字段的文本，对象字段返回其JSON文本
	 */
	public String getField(String name) {
		return json.optString(name);
	}
}
