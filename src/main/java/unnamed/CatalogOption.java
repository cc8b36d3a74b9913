/*
 * Reads a label and value pair from JSON, each falling back to an empty string when its key is
 * missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 分类选项：显示的名称和提交的值
 */
public final class CatalogOption implements Serializable {
	public String label;
	public String value;

	public CatalogOption(JSONObject json) {
		label = json.optString("label");
		value = json.optString("value");
	}
}
