/*
 * Shows a long toast on the activity reached through task.parent.parent, made of the network_error
 * string followed by the exception message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.R;

/**
 * 显示请求出错的消息
 */
final class PasswordErrorTask implements Runnable {
	private final PasswordChangeTask task;
	private final Exception error;

	PasswordErrorTask(PasswordChangeTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// A null exception message is concatenated as the text null after the prefix.
		Toast.makeText(task.parent.parent.activity, task.parent.parent.activity.getString(R.string.network_error) + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
