/*
 * Parses a pop-up ad from JSON. Every key is optional: missing numbers read 0, missing text reads
 * empty, and a missing items array leaves no click actions.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 打开网页时弹出的广告
 */
public final class AdvInfo implements Serializable {
	/**
	 * 广告图片地址
	 */
	public String imageUrl = "";
	/**
	 * 显示方式：0、1 显示图片
	 */
	public int displayType;
	/**
	 * 点击方式：0 点击图片执行第一个动作
	 */
	public int clickMode;
	/**
	 * 两次弹出的最少间隔（分钟）
	 */
	public int intervalMinutes;
	/**
	 * 显示多久后隐藏（毫秒）
	 */
	public long delayMillis;
	/**
	 * 背景颜色
	 */
	public int backgroundColor;
	/**
	 * 触摸即关闭
	 */
	public boolean touchDismiss;
	/**
	 * 点击广告执行的动作
	 */
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	/**
	 * intervalMinutes is in minutes while delayMillis is in milliseconds. backgroundColor is read
	 * as a plain int, so the JSON must hold the packed color value.
	 */
	public AdvInfo(JSONObject json) throws JSONException {
		imageUrl = json.optString("imageUrl");
		displayType = json.optInt("displayType");
		clickMode = json.optInt("clickMode");
		intervalMinutes = json.optInt("intervalMinutes");
		delayMillis = json.optLong("delayMillis");
		backgroundColor = json.optInt("backgroundColor");
		touchDismiss = json.optBoolean("touchDismiss");
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
