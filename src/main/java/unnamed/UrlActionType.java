/*
 * The five link kinds a UrlAction's type can take; URL is its default.
 */
package unnamed;

/**
 * 链接的种类：原网址、内容的动作（action:序号）、动作组（actiongroup:序号）、服务器的跳转页、交给系统的链接（tel:、mailto:等）
 */
public enum UrlActionType {
	URL, ACTION, ACTIONGROUP, JUMP, SYSTEM
}
