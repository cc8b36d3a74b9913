/*
 * Asks whether to exit, using the system OK and Cancel labels. OK is handled by an
 * ExitAppOnClickListener given this owner, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.ralrotra.client2481274.R;

/**
 * 询问是否退出程序
 */
public final class ExitPromptOwner {
	final Activity activity;

	public ExitPromptOwner(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage(R.string.exit_prompt)
				.setPositiveButton(android.R.string.ok, new ExitAppOnClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
