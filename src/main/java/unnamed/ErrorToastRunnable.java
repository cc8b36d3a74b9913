/*
 * Shows a web load error description as a short toast, using the inner web view's context.
 */
package unnamed;

import android.widget.Toast;

/**
 * 网页加载出错：提示出错说明
 */
public final class ErrorToastRunnable implements Runnable {
	private InnerWebViewClient client;
	private String description;

	public ErrorToastRunnable(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(client.innerWebView.context, description, Toast.LENGTH_SHORT).show();
	}
}
