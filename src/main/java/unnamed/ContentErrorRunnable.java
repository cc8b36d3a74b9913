/*
 * Shows a web page load error in an alert dialog. The retry button calls a ContentReloadAction
 * made for the same content view, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.R;

/**
 * 内容页中的网页加载出错：显示出错说明，重试时重新载入网页（ContentReloadAction）
 */
public final class ContentErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private ContentWebViewClient client;
	private String description;
	private LoadCallback retry;

	public ContentErrorRunnable(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
		// The action is built once here, so every press of retry reuses the same reload action.
		this.retry = new ContentReloadAction(client.contentView);
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(client.contentView.context).setIcon(R.drawable.icon).setTitle(R.string.alert)
				.setMessage(description).setPositiveButton(R.string.label_retry, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		retry.onLoad();
	}
}
