/*
 * Shows a long toast of the network-error string followed directly by the exception's message;
 * string concatenation turns a null message into the text null.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.R;

/**
 * 检查更新出错：显示错误消息
 */
final class UpdateExceptionRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final Exception error;

	UpdateExceptionRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.adapter.activity, task.owner.adapter.activity.getString(R.string.network_error) + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
