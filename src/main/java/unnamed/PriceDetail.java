/*
 * Holds a price label and value read from JSON and joins them for display.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 金额的说明：标签和值（如“¥”和“12.00”）
 */
public final class PriceDetail {
	public String label = "";
	public String value = "";

	public PriceDetail(JSONObject json) {
		label = json.optString("label");
		// An explicit JSON null would make optString return the text null, so isNull maps it to an
		// empty string.
		value = json.isNull("value") ? "" : json.optString("value");
	}

	/**
	 * 标签和值连起来显示
	 */
	public String describe() {
		return label + value;
	}
}
