package unnamed;

import org.json.JSONObject;

/**
 * 一行的项：编号、值（收藏的用户为用户名）和图片
 */
public final class FavoriteItem {
	public final long id;
	public final String value;
	public final String imageUrl;

	public FavoriteItem(JSONObject json) {
		id = json.optLong("id");
		value = json.optString("value");
		imageUrl = json.optString("imageUrl");
	}
}
