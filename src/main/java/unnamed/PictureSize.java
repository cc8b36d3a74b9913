/*
 * Reads a picture's url and size; missing width or height become 0, so code that divides by them
 * must check first.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 详情图片：地址和原来的宽高
 */
public final class PictureSize {
	public final String url;
	public final int width;
	public final int height;

	public PictureSize(JSONObject json) {
		url = json.optString("url");
		width = json.optInt("width");
		height = json.optInt("height");
	}
}
