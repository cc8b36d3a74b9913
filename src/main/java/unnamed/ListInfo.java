/*
 * Parses one list response. StatusInfo is required and throws JSONException when missing. title,
 * header and pageCount default to empty or 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表接口的结果：状态、标题、列表头部的文字、总页数，和一页的内容项或分类项
 */
public final class ListInfo implements Serializable {
	public ActionInfo status;
	public String title = "";
	public String header = "";
	public int pageCount;
	public ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();
	public ArrayList<CategoryItem> categoryItems = new ArrayList<CategoryItem>();

	/**
	 * @param text
	 * 接口返回的JSON文本
	 */
	public ListInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		title = json.optString("title");
		header = json.optString("header");
		pageCount = json.optInt("pageCount");
		JSONArray array = json.optJSONArray("bannerItems");
		// A missing array leaves its list empty. An element that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			bannerItems.add(new BannerItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("categoryItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			categoryItems.add(new CategoryItem(array.getJSONObject(i)));
		}
	}
}
