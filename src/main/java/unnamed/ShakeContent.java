/*
 * Parses a shake result into Shop, Post and Photo parts, each built from its own sub-object of the
 * same JSON. All three are always created, even when the JSON or a part is missing, so a view can
 * read whichever one it shows without null checks. Absent fields become empty strings or false.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 摇一摇的结果：商家、帖子或照片（按视图的viewType显示其中之一）
 */
public final class ShakeContent implements Serializable {
	public Shop shop;
	public Post post;
	public Photo photo;

	/**
	 * @param json
	 * 结果的内容，可为空
	 */
	public ShakeContent(JSONObject json) {
		shop = new Shop(part(json, "shop"));
		post = new Post(part(json, "post"));
		photo = new Photo(part(json, "photo"));
	}

	private static JSONObject part(JSONObject json, String name) {
		// A null json, or a part that is missing or is not an object, yields an empty object, so
		// all of that part's fields take their defaults.
		JSONObject part = json == null ? null : json.optJSONObject(name);
		return part == null ? new JSONObject() : part;
	}

	/**
	 * 商家：图片、名称和介绍
	 */
	public static final class Shop implements Serializable {
		public String imageUrl;
		public String name;
		public String detail;

		Shop(JSONObject json) {
			imageUrl = json.optString("imageUrl");
			name = json.optString("name");
			detail = json.optString("detail");
		}
	}

	/**
	 * 帖子：作者和头像、文字和配图（可为空）
	 */
	public static final class Post implements Serializable {
		public String avatarUrl;
		public String author;
		public String text;
		public String pictureUrl;

		Post(JSONObject json) {
			avatarUrl = json.optString("avatarUrl");
			author = json.optString("author");
			text = json.optString("text");
			pictureUrl = json.optString("pictureUrl");
		}
	}

	/**
	 * 照片：图片、标题、是否已选、介绍和附加的文字
	 */
	public static final class Photo implements Serializable {
		public String imageUrl;
		public String title;
		public boolean checked;
		public String description;
		public String extra;

		Photo(JSONObject json) {
			imageUrl = json.optString("imageUrl");
			title = json.optString("title");
			// optBoolean also accepts the strings true and false, and any other value gives false.
			checked = json.optBoolean("checked");
			description = json.optString("description");
			extra = json.optString("extra");
		}
	}
}
