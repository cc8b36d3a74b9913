/*
 * Parses an action form response. The StatusInfo object is required, while title, layoutType,
 * cells and actions are optional and default to empty, 0 or no items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作表单（/action/ActionForm，分享的返回也是）：状态、标题、布局（0为各项加按钮，其他为发表栏）、各项和按钮的动作
 */
public final class ActionEntry implements Serializable {
	public ActionInfo status;
	public String title;
	public int layoutType;
	public ArrayList<ActionCell> cells = new ArrayList<ActionCell>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ActionEntry(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		// getJSONObject throws JSONException when StatusInfo is absent. The object is turned back
		// into text because ActionInfo's constructor takes a string.
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		title = json.optString("title");
		layoutType = json.optInt("layoutType");
		// The same array variable is reused for actions below; a missing array simply skips its
		// loop.
		JSONArray array = json.optJSONArray("cells");
		for (int i = 0; array != null && i < array.length(); i++) {
			cells.add(new ActionCell(array.getJSONObject(i)));
		}
		array = json.optJSONArray("actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
