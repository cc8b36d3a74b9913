/*
 * Reads a shipping fee's code and text from JSON, plus an optional PriceDetail for the amount.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 运费：代码（-1不能配送，0免运费，1收运费）、文字和收取的金额
 */
public final class ShippingFee {
	public int code;
	public String text = "";
	public PriceDetail detail;

	public ShippingFee(JSONObject json) {
		code = json.optInt("code");
		text = json.optString("text");
		JSONObject d = json.optJSONObject("detail");
		// detail is null when the JSON has no detail object, so callers must check it before
		// calling describe.
		detail = d == null ? null : new PriceDetail(d);
	}
}
