/*
 * Parses a receiver from a JSON object, turning every missing field into an empty string or 0;
 * because the class is Serializable, any field added to it must be serializable too.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 收货人：编号、姓名、电话、地址（没有时用第二个地址）和所在城市
 */
public final class ReceiverInfo implements Serializable {
	public long receiverId;
	public String name = "";
	public String phone = "";
	public String address = "";
	public String address2 = "";
	public int cityId;

	public ReceiverInfo(JSONObject json) {
		receiverId = json.optLong("receiverId");
		name = json.optString("name");
		phone = json.optString("phone");
		address = json.optString("address");
		address2 = json.optString("address2");
		cityId = json.optInt("cityId");
	}
}
