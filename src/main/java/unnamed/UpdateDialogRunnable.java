/*
 * Builds and shows an alert dialog on the activity reached through task.owner.adapter, titled with
 * the check-update string, with the message, a blank line, then the description.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;

/**
 * 有新版本：显示版本信息和更新说明
 */
final class UpdateDialogRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final String message;
	private final String description;

	UpdateDialogRunnable(UpdateCheckTask task, String message, String description) {
		this.task = task;
		this.message = message;
		this.description = description;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.option_check_update)
				.setMessage(message + "\n\n" + description).setPositiveButton(R.string.ok, null).show();
	}
}
