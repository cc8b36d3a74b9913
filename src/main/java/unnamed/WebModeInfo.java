/*
 * Display settings read from a JSON object, each field from the key of the same name; Serializable
 * so WebModeTask can put it into an Intent.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 网页模式：首页地址和显示方式
 */
public final class WebModeInfo implements Serializable {
	/**
	 * 首页地址
	 */
	public String url = "";
	/**
	 * 全屏显示（不显示标题）
	 */
	public boolean fullScreen;
	/**
	 * 横屏显示
	 */
	public boolean landscape;
	/**
	 * 竖屏显示
	 */
	public boolean portrait;
	/**
	 * 触摸网页时隐藏底部栏，显示浮动按钮
	 */
	public boolean autoHideBottomBar;

	public WebModeInfo(JSONObject json) {
		// Missing keys give an empty url and false flags, as org.json's opt methods return.
		url = json.optString("url");
		fullScreen = json.optBoolean("fullScreen");
		landscape = json.optBoolean("landscape");
		portrait = json.optBoolean("portrait");
		autoHideBottomBar = json.optBoolean("autoHideBottomBar");
	}
}
