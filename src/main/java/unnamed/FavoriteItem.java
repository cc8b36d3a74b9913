/*
 * Reads id and value from JSON; missing keys give 0 and an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一行的项：编号和值（收藏的用户为用户名）
 */
public final class FavoriteItem {
	public final long id;
	public final String value;

	public FavoriteItem(JSONObject json) {
		id = json.optLong("id");
		value = json.optString("value");
	}
}
