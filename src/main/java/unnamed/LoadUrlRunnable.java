/*
 * When run, shows the content view's progress dialog, but only if that view is still loading.
 */
package unnamed;

/**
 * 跳转到另一个内容时：加载还没有结束就显示加载对话框
 */
public final class LoadUrlRunnable implements Runnable {
	private ContentWebViewClient client;

	public LoadUrlRunnable(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		if (client.contentView.loading) {
			client.contentView.progressDialog.show();
		}
	}
}
