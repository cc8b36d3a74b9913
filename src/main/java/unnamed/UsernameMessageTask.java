/*
 * Shows the given message as a long toast on the activity reached through task.parent.parent.
 */
package unnamed;

import android.widget.Toast;

/**
 * 显示服务器返回的消息
 */
final class UsernameMessageTask implements Runnable {
	private final UsernameChangeTask task;
	private final String message;

	UsernameMessageTask(UsernameChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_LONG).show();
	}
}
