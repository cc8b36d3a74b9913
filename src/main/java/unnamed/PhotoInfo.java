/*
 * Reads picId from a JSON object, defaulting to 0 when absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 上传后服务器记下的图片
 */
public final class PhotoInfo {
	public int picId;

	public PhotoInfo(JSONObject json) {
		picId = json.optInt("picId");
	}
}
