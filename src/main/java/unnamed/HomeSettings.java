/*
 * Fetches the home settings JSON from the server and splits it up. Scalar settings go into the
 * returned HomeSettings, home rows into the caller's listData, bottom actions into bottomItems,
 * and menus straight to BaseMenuBar. The two caller lists are changed in place, not replaced.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import cn.ralrotra.client2481274.view.BaseMenuBar;
import java.util.List;

/**
 * 首页设置：网页、模块页面、列表样式、横幅、底部菜单和菜单栏，从服务器加载
 */
public final class HomeSettings {
	/**
	 * 首页横幅
	 */
	public static final class Banner {
		public int backgroundColor;
		public long duration;
	}

	public String html = "";
	public ModulePage modulePage;
	public int listStyle;
	public Banner banner;
	public boolean hideAccount;

	/**
	 * 从服务器加载设置，首页项放入列表数据，底部菜单放入底部项
	 */
	public static HomeSettings load(Context context, List<HashMap<String, Object>> listData, List<ActionItem> bottomItems) throws Exception {
		// Timeout 0 selects HttpHelper's 15-second default. Local caching is off, and the server
		// is asked not to send a cached copy.
		JSONObject json = new JSONObject(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/app/Setting."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, true));
		ActionInfo status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		// A failed status throws before any list or menu is touched, with the server's message as
		// the exception text.
		if (!status.success) {
			throw new Exception(status.message);
		}
		HomeSettings settings = new HomeSettings();
		settings.html = json.optString("html");
		settings.listStyle = json.optInt("listStyle");
		settings.hideAccount = json.optBoolean("hideAccount");
		if (json.has("modulePage")) {
			settings.modulePage = new ModulePage(json.getJSONObject("modulePage"));
		}
		JSONObject banner = json.optJSONObject("banner");
		if (banner != null) {
			settings.banner = new Banner();
			// optLong followed by an int cast keeps the low 32 bits, so a colour sent as an
			// unsigned number still works: 4294901760 (0xFFFF0000) becomes -65536.
			settings.banner.backgroundColor = (int) banner.optLong("backgroundColor");
			settings.banner.duration = banner.optLong("duration");
		}
		BaseMenuBar.setMenus(json.optJSONArray("menus"));
		// The lists are cleared before parsing. If a later getJSONArray or getJSONObject throws,
		// listData and bottomItems are left partly filled and the menus are already set.
		listData.clear();
		JSONArray items = json.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			ActionList actions = new ActionList();
			JSONArray array = item.getJSONArray("actions");
			for (int j = 0; j < array.length(); j++) {
				actions.items.add(new ActionItem(array.getJSONObject(j)));
			}
			// Each row is a map keyed ItemImage, ItemText, ItemComment and ActionList; missing
			// strings become empty through optString.
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("ItemImage", item.optString("iconUrl"));
			row.put("ItemText", item.optString("title"));
			row.put("ItemComment", item.optString("comment"));
			row.put("ActionList", actions);
			listData.add(row);
		}
		bottomItems.clear();
		JSONArray bottom = json.getJSONArray("bottomItems");
		for (int i = 0; i < bottom.length(); i++) {
			bottomItems.add(new ActionItem(bottom.getJSONObject(i)));
		}
		return settings;
	}
}
