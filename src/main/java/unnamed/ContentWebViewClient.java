/*
 * Drives the content view's web view. It records history, updates the forward button and
 * re-enables the images blocked before loading when a page finishes, and turns link clicks into
 * app actions through AppUtils.handleUrl. Links that reload content update url and NavID on the
 * view and start loadContent on a new thread. Action links run an indexed item from the action
 * list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	final ContentShowView contentView;
	private ActionList actions;

	public ContentWebViewClient(ContentShowView c, ActionList a) {
		this.contentView = c;
		this.actions = a;
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The error description is handed to the view's handler rather than acted on here.
		contentView.mHandler.post(new ContentErrorRunnable(this, description));
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		AppUtils.logDebug("ZhuiDebug","onPageStarted:" + url);

	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {

		// Reloads leave both history stacks untouched; any new visit clears the forward history.
		if (!isReload) {
			contentView.historyforward.clear();

			if (contentView.IsOrgURL) {
				// History is tracked only while IsOrgURL is set, and then every URL is pushed
				// except those containing "Jump.aspx?" that start with the base URL.
				if (!((url.indexOf("Jump.aspx?") < 0) || (!url
						.startsWith(AppConfig.getBaseUrl(view.getContext(), ""))))) {
				} else {
					contentView.historyback.push(new HistoryEntry(url, false,
							true));
				}
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		AppUtils.logDebug("ZhuiDebug","onPageFinished");
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);

		// Forward stays dimmed only when the view's own forward stack holds at most one entry and
		// the web view cannot go forward either.
		if ((contentView.historyforward.size() <= 1)
				&& (!contentView.webView.canGoForward())) {
			contentView.forward.setImageResource(R.drawable.ic_nav_forward_dim);
		} else {
			contentView.forward.setImageResource(R.drawable.ic_nav_forward);
		}
		new PageLoadTask(contentView.context, url, 0)
				.executeTask(new Object[] {});

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction ua = AppUtils.handleUrl(contentView.context, url);
		// IsOrgURL is set on every click, and doUpdateVisitedHistory reads it afterwards.
		contentView.IsOrgURL = ua.isOrgUrl;
		if (ua.reloadContent) {
			// An empty url or navId keeps the view's current value.
			if (!ua.url.equals("")) {
				contentView.url =  ua.url ;
			}
			if (!ua.navId.equals("")) {
				contentView.NavID = ua.navId;
			}

			new Thread(contentView.loadContent)
					.start();
			contentView.mHandler.post(new LoadUrlRunnable(this));
		} else {
			if (ua.type == UrlActionType.ACTION) {
				// ua.param must parse as an integer; an index past the end of the list is ignored,
				// and the click is still consumed.
				if (actions.items.size() > (Integer.parseInt(ua.param))) {
					ActionItem actionItem = actions.items
							.get(Integer.parseInt(ua.param));

					ActionHelper.runAction(contentView.context, actionItem, null);
				}
			} else {
				if (ua.isOrgUrl) {
					// Returning false lets the web view load the link itself.
					super.shouldOverrideUrlLoading(view, url);
					return false;
				}else{
					// Group links and all other links return true, so the web view does not
					// navigate; group links are dispatched again as "actionitems:" plus the index.
					if(ua.type==UrlActionType.ACTIONGROUP ){
						int j = Integer.parseInt(ua.param);
						AppUtils.handleUrl(contentView.context,"actionitems:"+j);
						return true;
					}
					return true;
					
				}
			}
		}
		return true;
	}
}
