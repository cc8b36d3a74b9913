/*
 * Mutable result holder whose strings start empty and whose type starts as URL, so unset fields
 * are not null.
 */
package unnamed;

/**
 * 网页链接的解析结果（AppUtils.handleUrl）
 */
public final class UrlAction {
	/**
	 * 原网址（http/https），由网页自己加载
	 */
	public boolean isOrgUrl;
	/**
	 * 跳转到内容：内容页用url和navId重新加载
	 */
	public boolean reloadContent;
	public String url = "";
	public String navId = "";
	public UrlActionType type = UrlActionType.URL;
	/**
	 * action:和actiongroup:后面的序号
	 */
	public String param = "";
}
