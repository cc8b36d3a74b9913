/*
 * Dialog button handler that opens LoginActivity with isExtends set to true. It starts it for a
 * result under request code 1, the same code the registration button uses.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.LoginActivity;

final class StartLoginDialogListener implements DialogInterface.OnClickListener {
	StartLoginDialogListener(final LoginPromptRunnable prompt) {
		this.prompt = prompt;
	}

	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final Intent intent = new Intent();
		intent.setClass(this.prompt.monitor.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		this.prompt.monitor.activity.startActivityForResult(intent, 1);
	}

	private LoginPromptRunnable prompt;
}
