/*
 * Back button for an InnerWebView. It steps back in WebView history, or finishes the activity when
 * there is nothing to go back to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.InnerWebView;

public final class WebBackClickListener implements View.OnClickListener {
	public WebBackClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	private InnerWebView webView;
	
	@Override
	public void onClick(View v) {
		if (webView.webView.canGoBack()) {
			webView.webView.goBack();
			// The forward icon is enabled when historyforward holds more than one entry or WebView
			// reports forward history.
			if (webView.historyforward.size() > 1 || webView.webView.canGoForward()) 
				webView.forward.setImageResource(R.drawable.webview_forward);
			else 
				webView.forward.setImageResource(R.drawable.webview_forward_disabled);
		} else {
			webView.context.finish();
		}
	}
}
