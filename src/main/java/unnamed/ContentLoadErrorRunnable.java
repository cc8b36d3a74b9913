/*
 * Reports a failed content load in a dialog that shows the network error text and the exception
 * message. The dialog cannot be dismissed by back or an outside touch, so the user must either
 * retry or close.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 内容加载出错：显示错误消息，可以重试或关闭页面
 */
public final class ContentLoadErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private ContentShowView contentView;
	private Exception error;

	public ContentLoadErrorRunnable(ContentLoadRunnable loader, Exception e) {
		this.contentView = loader.contentView;
		this.error = e;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(contentView.context).setIcon(R.drawable.icon).setTitle(R.string.alert)
				.setMessage(contentView.context.getString(R.string.network_error) + error.getMessage())
				.setPositiveButton(R.string.label_retry, this).setNegativeButton(R.string.dialog_close, this)
				.setCancelable(false).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Retry shows the progress dialog again and runs the view's loadContent on a new
			// thread; the other button finishes the page's activity.
			contentView.progressDialog.show();
			new Thread(contentView.loadContent).start();
		} else {
			contentView.context.finish();
		}
	}
}
