/*
 * When run, rebuilds the base layout of the web view's context with its OrgTitle and a null second
 * argument.
 */
package unnamed;

/**
 * 网页加载完毕：标题栏显示网页的标题
 */
public final class PageFinishedRunnable implements Runnable {
	private InnerWebViewClient client;

	public PageFinishedRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.innerWebView.context.createBaseLayout(client.innerWebView.OrgTitle, null);
	}
}
