/*
 * Serializable module item read from JSON. It holds text, an image URL, an optional image source
 * and the actions to open on click. The image source always exists, but its link is filled only
 * when the JSON has a "link" object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 模块中的一项：文字、图片和点击时打开的动作
 */
public final class ModuleItem implements Serializable {
	/**
	 * 图片来源：kind为2且没有图片地址时，图片取自链接
	 */
	public static final class ImageSource implements Serializable {
		public int kind;
		public ImageLink link;
	}

	/**
	 * 图片链接：目标地址或路径
	 */
	public static final class ImageLink implements Serializable {
		public Url target;
		public String path = "";
	}

	public String text;
	public String imageUrl;
	public ImageSource imageSource = new ImageSource();
	/**
	 * 点击时打开的动作，第一个isDefault的优先
	 */
	public ArrayList<ActionItem> pageLinks = new ArrayList<ActionItem>();

	public ModuleItem(JSONObject json) {
		text = json.optString("text");
		imageUrl = json.optString("imageUrl");
		JSONObject source = json.optJSONObject("imageSource");
		if (source != null) {
			// kind is 0 when "kind" is absent.
			imageSource.kind = source.optInt("kind");
			JSONObject link = source.optJSONObject("link");
			if (link != null) {
				// Without a "link" object, imageSource.link stays null, so readers must check it.
				imageSource.link = new ImageLink();
				imageSource.link.path = link.optString("path");
				// target is created only when the key exists; otherwise it stays null.
				if (link.has("target")) {
					imageSource.link.target = new Url(link.optString("target"));
				}
			}
		}
		JSONArray links = json.optJSONArray("pageLinks");
		for (int i = 0; links != null && i < links.length(); i++) {
			// optJSONObject yields null for a non-object entry, and that null is passed to
			// ActionItem unchanged.
			pageLinks.add(new ActionItem(links.optJSONObject(i)));
		}
	}
}
