/*
 * Loads the view's generated HTML into its web view with network images blocked.
 * ContentWebViewClient lifts the block in onPageFinished once the page is done.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含 run，实现Loaddata
 * 
 */
public final class ContentLoadDataRunnable implements Runnable {

	private ContentShowView contentView;

	public ContentLoadDataRunnable(ContentShowView c){
		this.contentView =c;
	}
	
	//实现Run Loaddata
	@Override
	public final void run() {
		try {
			// Set before loading, so the page's images wait until onPageFinished turns them back
			// on.
			contentView.webView.getSettings().setBlockNetworkImage(true);
			AppUtils.logDebug("ZhuiDebug", "ReadyLoadData");
			contentView.webView.loadDataWithBaseURL("",
					contentView.getHtml(), "text/html", "utf-8",
					"");
			AppUtils.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception ie) {

		}
	}
}
