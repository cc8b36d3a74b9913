/*
 * Shows the given server message as a long toast on the activity reached through
 * task.parent.parent; it touches the UI, so it must run on the main thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * 显示服务器返回的消息
 */
final class PasswordMessageTask implements Runnable {
	private final PasswordChangeTask task;
	private final String message;

	PasswordMessageTask(PasswordChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_LONG).show();
	}
}
