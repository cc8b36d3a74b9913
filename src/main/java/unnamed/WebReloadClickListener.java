/*
 * Reload button for an InnerWebView that reloads its WebView's current page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.InnerWebView;

public final class WebReloadClickListener implements View.OnClickListener {
	public WebReloadClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	private InnerWebView webView;
	
	@Override
	public void onClick(View v) {
		webView.webView.reload();
	}
}
