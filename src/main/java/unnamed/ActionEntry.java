package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 接口返回的表单内容（如分享接口返回、交给BaseActivity显示的ApiFormShowList）：状态信息
 */
public final class ActionEntry implements Serializable {
	public ActionInfo status;

	/**
	 * @param text
	 * 接口返回的JSON文本
	 */
	public ActionEntry(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
	}
}
