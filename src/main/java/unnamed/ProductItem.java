/*
 * Parses a product JSON object into ids, texts, a Price, and lists of Sku, image URL and
 * FavoriteItem entries. Absent arrays leave the lists empty, but an element of skus or
 * favoriteUsers that is not an object makes the constructor throw JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品：价格、规格、图片、介绍和收藏的用户
 */
public final class ProductItem {
	public final long id;
	public final long gid;
	public final String title;
	public final String description;
	public final String params;
	public final Price price;
	public final ArrayList<Sku> skus = new ArrayList<Sku>();
	public final ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * favorited and favoriteCount are the only non-final scalar fields, so they can be changed
	 * after parsing.
	 */
	public boolean favorited;
	public int favoriteCount;
	public final ArrayList<FavoriteItem> favoriteUsers = new ArrayList<FavoriteItem>();

	public ProductItem(JSONObject json) throws JSONException {
		id = json.optLong("id");
		gid = json.optLong("gid");
		title = json.optString("title");
		description = json.optString("description");
		params = json.optString("params");
		// A missing price is parsed from an empty object, so price is never null and holds empty
		// text and 0.
		price = new Price(json.optJSONObject("price") != null ? json.optJSONObject("price") : new JSONObject());
		favorited = json.optBoolean("favorited");
		favoriteCount = json.optInt("favoriteCount");
		JSONArray array = json.optJSONArray("skus");
		// The null check in the loop condition skips the loop when the key is absent or its value
		// is not an array.
		for (int i = 0; array != null && i < array.length(); i++) {
			skus.add(new Sku(array.getJSONObject(i)));
		}
		array = json.optJSONArray("imageUrls");
		for (int i = 0; array != null && i < array.length(); i++) {
			imageUrls.add(array.getString(i));
		}
		array = json.optJSONArray("favoriteUsers");
		for (int i = 0; array != null && i < array.length(); i++) {
			favoriteUsers.add(new FavoriteItem(array.getJSONObject(i)));
		}
	}

	/**
	 * 价格：前面的文字（货币符号）和数值
	 */
	public static final class Price {
		public final String text;
		public final double value;

		Price(JSONObject json) {
			text = json.optString("text");
			// A numeric string such as "12.50" is converted to 12.5, and a missing or non-numeric
			// value gives 0.
			value = json.optDouble("value", 0);
		}
	}

	/**
	 * 规格：编号、名称、单价和库存
	 */
	public static final class Sku {
		public final long id;
		public final String name;
		public final double price;
		public final int stock;

		Sku(JSONObject json) {
			id = json.optLong("id");
			name = json.optString("name");
			// As with Price, a missing or non-numeric price gives 0.
			price = json.optDouble("price", 0);
			stock = json.optInt("stock");
		}
	}
}
