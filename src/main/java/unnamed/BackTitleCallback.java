/*
 * On resume, rebuilds the base layout of the web view's activity, passing the web view's OrgTitle
 * and null.
 */
package unnamed;

import cn.ralrotra.client2481274.view.InnerWebView;

public final class BackTitleCallback implements ActionCallback {
	public BackTitleCallback(InnerWebView webView) {
		this.webView = webView;
	}

	private InnerWebView webView;
	
	@Override
	public void onResume() {
		webView.context.createBaseLayout(webView.OrgTitle, null);
	}
}
