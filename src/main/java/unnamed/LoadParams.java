/*
 * Parses a product detail response into its status, product item, detail pictures, shop action and
 * load settings. StatusInfo is required, and a missing one throws JSONException. Every other
 * section falls back to an empty JSON object, so the nested types parse their defaults instead of
 * failing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品详情页的数据：状态、商品、详情图片、店铺的动作和加载设置
 */
public final class LoadParams {
	public final ActionInfo status;
	public final ProductItem item;
	public final Pictures pictures;
	public final ActionItem actionItem;
	public final Settings data;

	public LoadParams(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		item = new ProductItem(object(json, "item"));
		pictures = new Pictures(object(json, "pictures"));
		actionItem = new ActionItem(object(json, "actionItem"));
		data = new Settings(object(json, "data"));
	}

	private static JSONObject object(JSONObject json, String name) {
		// Returns an empty object when the key is missing or holds something other than an object,
		// so callers never receive null.
		return json.optJSONObject(name) != null ? json.optJSONObject(name) : new JSONObject();
	}

	/**
	 * 详情图片
	 */
	public static final class Pictures {
		public final ArrayList<PictureSize> items = new ArrayList<PictureSize>();

		Pictures(JSONObject json) throws JSONException {
			JSONArray array = json.optJSONArray("items");
			// A missing or non-array "items" value leaves the list empty; a non-object entry makes
			// getJSONObject throw JSONException.
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(new PictureSize(array.getJSONObject(i)));
			}
		}
	}

	/**
	 * 加载设置：登录检查之后是否自动加载用户详情
	 */
	public static final class Settings {
		public final boolean autoLoad;

		Settings(JSONObject json) {
			// optBoolean gives false when "autoLoad" is absent.
			autoLoad = json.optBoolean("autoLoad");
		}
	}
}
