/*
 * Intercepts downloads in the inner web view and asks for confirmation. Only the URL is passed on,
 * to DownloadConfirmListener when OK is pressed; cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.InnerWebView;

/**
 * 包含：onDownloadStart
 * 
 */
public final class WebViewDownloadListener implements DownloadListener {
	final InnerWebView innerWebView;
	public WebViewDownloadListener(InnerWebView innerWebView) {
		this.innerWebView = innerWebView;
	}
	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(innerWebView.context)
				.setIcon(R.drawable.icon).setTitle(R.string.alert)
				.setMessage(R.string.downfile)
				.setPositiveButton(R.string.ok,
						new DownloadConfirmListener(innerWebView.context, url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener()).show();
	}

}
