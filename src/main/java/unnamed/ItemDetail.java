/*
 * Wraps optional detail JSON. mapItem is never null: it is built from an empty object when json or
 * its mapItem is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 内容项的详细信息：地图上的位置和名片
 */
public final class ItemDetail implements Serializable {
	public MapItem mapItem;

	/**
	 * @param json
	 * 详细信息，可为空
	 */
	public ItemDetail(JSONObject json) {
		JSONObject map = json == null ? null : json.optJSONObject("mapItem");
		mapItem = new MapItem(map == null ? new JSONObject() : map);
	}
}
