/*
 * Parses a login check response. StatusInfo must be present, or JSONException is thrown. LoggedIn
 * defaults to false, and UserID and Token default to empty strings when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微店登录检查的结果
 */
public final class LoginResult {
	public final ActionInfo status;
	public final boolean loggedIn;
	public final String userId;
	public final String token;

	public LoginResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		loggedIn = json.optBoolean("LoggedIn");
		userId = json.optString("UserID");
		token = json.optString("Token");
	}
}
