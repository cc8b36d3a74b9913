/*
 * Plain mutable record of one web history step. The constructor does not set navId, so it stays
 * empty until a caller sets it.
 */
package unnamed;

/**
 * 网页历史的一项：原网址，或者内容页（地址和导航编号）
 */
public final class HistoryEntry {
	public String url;
	public String navId = "";
	public boolean isContent;
	public boolean isOrgUrl;

	public HistoryEntry(String url, boolean isContent, boolean isOrgUrl) {
		this.url = url;
		this.isContent = isContent;
		this.isOrgUrl = isOrgUrl;
	}
}
