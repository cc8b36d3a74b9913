/*
 * Builds a serializable module page from JSON: background color and image, a link, and the modules
 * in array order. Each module gets its type, layout name, style and items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 模块页面：背景、链接和自上而下的各个模块
 */
public final class ModulePage implements Serializable {
	/**
	 * 一个模块：类型（见ModulePageLayout）、样式和项
	 */
	public static final class Module implements Serializable {
		public String type;
		/**
		 * 类型为view时显示的布局名称
		 */
		public String layout;
		public ModuleStyle style;
		public ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();
	}

	/**
	 * 背景色，为0时不设置
	 */
	public int backgroundColor;
	public String backgroundImage;
	/**
	 * 页面的链接：不在程序内打开时用浏览器打开
	 */
	public Url link;
	public ArrayList<Module> modules = new ArrayList<Module>();

	public ModulePage(JSONObject json) {
		// Uses 0 as the default, so a page without "backgroundColor" keeps 0, the value meaning no
		// background is set.
		backgroundColor = ModuleStyle.color(json, "backgroundColor", 0);
		backgroundImage = json.optString("backgroundImage");
		// link is never null; a missing key yields a Url built from an empty string.
		link = new Url(json.optString("link"));
		JSONArray array = json.optJSONArray("modules");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Precondition: each modules entry must be an object, or m is null and the next line
			// throws NullPointerException.
			JSONObject m = array.optJSONObject(i);
			Module module = new Module();
			module.type = m.optString("type");
			module.layout = m.optString("layout");
			// A missing style becomes a ModuleStyle read from an empty object, so the default
			// colors apply.
			module.style = new ModuleStyle(m.optJSONObject("style") == null ? new JSONObject() : m.optJSONObject("style"));
			JSONArray items = m.optJSONArray("items");
			for (int j = 0; items != null && j < items.length(); j++) {
				module.items.add(new ModuleItem(items.optJSONObject(j)));
			}
			modules.add(module);
		}
	}
}
