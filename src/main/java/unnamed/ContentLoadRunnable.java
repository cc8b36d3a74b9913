/*
 * Fetches the content page for the view and hands the result back through the view's handler. It
 * reads the current settings, calls AppUtils.loadContentShow with the view's action, URL, page and
 * refresh state, and stores the result on the view. A successful result posts
 * ContentLoadedRunnable, a failed action opens the action dialog, and an exception posts
 * ContentLoadErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {

	final ContentShowView contentView;

	public ContentLoadRunnable(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final void run() {
		try {
			// loading stops a second load from starting while one runs. It is cleared when the load
			// ends: on success, on an exception and when the action reports failure.
			if (!contentView.loading) {
				AppUtils.logDebug("ZhuiDebug","screenwidth"+contentView.screenwidth + ":");
				 contentView.loading= true;

				// Page 1 starts a new content buffer; later pages keep the existing one.
				if (contentView.CurrentPage == 1) {
					contentView.webcontent = new StringBuilder();
				}

				int nooptimize = contentView.settings.getInt(
						"NoOptimize", 0);
				contentView.NightMode = contentView.settings.getBoolean(
						"NightMode", false);
				contentView.contentshowInfo = AppUtils.loadContentShow(
						contentView.context, contentView.ai.actionType,
						contentView.ai.actionId, contentView.url, contentView.ai.actionParam,
						contentView.CurrentPage, nooptimize, contentView.NavID,
						contentView.Refresh ,contentView.screenwidth,contentView.ai,"1".equals(contentView.Refresh));
				// Refresh is sent both as given and as the flag "1".equals(Refresh), then reset to
				// "0" so a forced refresh applies to this one load only.
				contentView.Refresh = "0";

				contentView.progressDialog.dismiss();
				AppUtils.logDebug("ZhuiDebug","EndLoadingHtml");

				// The success flag comes from the action info inside the result just loaded.
				boolean success = contentView.contentshowInfo.actionInfo.success;
				if (!(success)) {
					contentView.progressDialog.dismiss();
					contentView.loading = false;
					ActionInfo info = contentView.contentshowInfo.actionInfo;
					contentView.GetActionDialog(contentView.context, info);
				} else {
					contentView.mHandler.post(new ContentLoadedRunnable(this));
					contentView.loading= false;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			contentView.loading =false;
			contentView.progressDialog.dismiss();
			contentView.mHandler.post(new ContentLoadErrorRunnable(this,e));
		}
	}
}
