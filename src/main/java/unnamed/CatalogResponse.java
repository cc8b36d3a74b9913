/*
 * Parses the catalog reply into a required status and an ordered list of CatalogOption. Any parse
 * error propagates as an exception.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 分类接口（/action/Catalog）的返回：状态和下一级的选项
 */
public final class CatalogResponse {
	public ActionInfo status;
	public ArrayList<CatalogOption> options = new ArrayList<CatalogOption>();

	public CatalogResponse(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		JSONArray array = json.optJSONArray("options");
		// A missing options array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new CatalogOption(array.getJSONObject(i)));
		}
	}
}
