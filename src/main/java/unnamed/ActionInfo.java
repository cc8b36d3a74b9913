/*
 * Parses a StatusInfo JSON text into flags, a message and a list of actions. Every key is
 * optional: absent booleans read false, an absent message reads empty, and an absent actions array
 * leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口状态信息（StatusInfo）：是否成功、消息和可执行的动作
 */
public final class ActionInfo implements Serializable {
	public boolean success;
	public String message = "";
	public boolean noRetry;
	public boolean isNext;
	public boolean isLastPage;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	/**
	 * @param text
	 * StatusInfo的JSON文本
	 */
	public ActionInfo(String text) throws JSONException {
		// Malformed text, or an actions entry that is not an object, throws JSONException.
		JSONObject json = new JSONObject(text);
		success = json.optBoolean("success");
		message = json.optString("message");
		noRetry = json.optBoolean("noRetry");
		isNext = json.optBoolean("isNext");
		isLastPage = json.optBoolean("isLastPage");
		JSONArray array = json.optJSONArray("actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
