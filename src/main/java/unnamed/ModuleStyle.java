/*
 * Reads a module's display settings from JSON. Numeric and boolean fields default to 0 and false,
 * colors fall back to fixed ARGB defaults, and searchUrlTemplate is null when absent.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 模块的样式：列数、显示方式、颜色和搜索地址
 */
public final class ModuleStyle implements Serializable {
	/**
	 * 每行的列数，不大于0时占满宽度
	 */
	public int columns;
	/**
	 * 显示方式：决定图片的宽高比，文字项大于1时定宽
	 */
	public int displayType;
	/**
	 * 是否隐藏文字
	 */
	public boolean hideText;
	/**
	 * 文字对齐：1居中，2靠左，3靠右
	 */
	public int alignment;
	public int textColor;
	public int selectedTextColor;
	public int backgroundColor;
	public int selectedBackgroundColor;
	public int borderColor;
	/**
	 * 搜索地址，其中的{zhuiword}换成搜索词
	 */
	public String searchUrlTemplate;

	public ModuleStyle(JSONObject json) {
		columns = json.optInt("columns");
		displayType = json.optInt("displayType");
		hideText = json.optBoolean("hideText");
		alignment = json.optInt("alignment");
		textColor = color(json, "textColor", 0xFF333333);
		selectedTextColor = color(json, "selectedTextColor", 0xFFE65100);
		backgroundColor = color(json, "backgroundColor", 0xFFFFFFFF);
		selectedBackgroundColor = color(json, "selectedBackgroundColor", 0xFFFFE0B2);
		borderColor = color(json, "borderColor", 0xFFDDDDDD);
		// The null fallback keeps a missing template distinct from one that is present but empty.
		searchUrlTemplate = json.optString("searchUrlTemplate", null);
	}

	/**
	 * 颜色（#RRGGBB或#AARRGGBB），没有时为默认值
	 */
	static int color(JSONObject json, String key, int defaultColor) {
		// Example: "#FF0000" parses to 0xFFFF0000, while a missing textColor returns 0xFF333333.
		// Text that is not a recognised color makes Color.parseColor throw
		// IllegalArgumentException.
		String s = json.optString(key);
		return s.equals("") ? defaultColor : Color.parseColor(s);
	}
}
