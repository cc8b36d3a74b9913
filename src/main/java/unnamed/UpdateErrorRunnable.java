/*
 * Shows the message from the parsed response's result as a long toast on the activity reached
 * through task.owner.adapter.
 */
package unnamed;

import android.widget.Toast;

/**
 * 没有新版本或检查失败：显示服务器返回的消息
 */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateResponse response;

	UpdateErrorRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.adapter.activity, response.result.message, Toast.LENGTH_LONG).show();
	}
}
