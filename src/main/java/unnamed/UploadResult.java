/*
 * Parses an upload reply into one PhotoInfo per element of photoInfos, or throws.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 图片上传的结果：服务器记下的图片
 */
public final class UploadResult {
	public ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();

	/**
	 * @param text
	 * 接口返回的文本
	 * @throws Exception
	 * 服务器返回失败（消息为服务器的消息）或没有图片
	 */
	public UploadResult(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		JSONArray array = json.optJSONArray("photoInfos");
		// A failed status, a missing array or an empty array each throw with the status message,
		// so a successfully built result starts with at least one photo.
		if (!info.success || array == null || array.length() == 0) {
			throw new Exception(info.message);
		}
		for (int i = 0; i < array.length(); i++) {
			photoInfos.add(new PhotoInfo(array.getJSONObject(i)));
		}
	}
}
