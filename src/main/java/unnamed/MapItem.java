/*
 * Serializable map entry for a content item, read from JSON. Every field uses optString, so a
 * missing key gives an empty string, and the constructor overwrites all the field initializers.
 * Coordinates stay as text.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 内容项在地图上的位置和名片：经纬度（度数的文本，可为空）、名称、图片、地址、介绍和电话
 */
public final class MapItem implements Serializable {
	public String latitude = "";
	public String longitude = "";
	public String title = "";
	public String imagePath = "";
	public String address = "";
	public String description = "";
	public String phone = "";

	public MapItem(JSONObject json) {
		latitude = json.optString("latitude");
		longitude = json.optString("longitude");
		title = json.optString("title");
		imagePath = json.optString("imagePath");
		address = json.optString("address");
		description = json.optString("description");
		phone = json.optString("phone");
	}
}
