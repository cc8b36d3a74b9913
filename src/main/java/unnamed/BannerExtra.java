/*
 * Parses an item's extra display block. style defaults to 0 when absent, and a missing detail
 * object is replaced by an empty one, so detail is never null and its four texts fall back to
 * empty strings.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 内容项的附加显示：样式（1为商品：图片、标题、价格和原价）和它的内容
 */
public final class BannerExtra implements Serializable {
	public int style;
	public Detail detail;

	public BannerExtra(JSONObject json) {
		style = json.optInt("style");
		detail = new Detail(json.optJSONObject("detail") == null ? new JSONObject() : json.optJSONObject("detail"));
	}

	/**
	 * 商品样式的内容，各项为空时不显示
	 */
	public static final class Detail implements Serializable {
		public String imageUrl;
		public String title;
		public String price;
		public String originalPrice;

		Detail(JSONObject json) {
			imageUrl = json.optString("imageUrl");
			title = json.optString("title");
			price = json.optString("price");
			originalPrice = json.optString("originalPrice");
		}
	}
}
