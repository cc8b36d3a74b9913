/*
 * Forward button for an InnerWebView. It goes forward only when WebView has forward history;
 * otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.InnerWebView;

public final class WebForwardClickListener implements View.OnClickListener {
	public WebForwardClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	private InnerWebView webView;
	
	@Override
	public void onClick(View v) {
		if (webView.webView.canGoForward()) {
			webView.webView.goForward();
		}
	}
}
