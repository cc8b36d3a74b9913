/*
 * Dialog button handler that opens RegActivity with isExtends set to true. It starts it for a
 * result under request code 1, the same code the login button uses.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.RegActivity;

final class StartRegDialogListener implements DialogInterface.OnClickListener {
	StartRegDialogListener(final LoginPromptRunnable prompt) {
		this.prompt = prompt;
	}

	public final void onClick(final DialogInterface dialogInterface, final int n) {
		final Intent intent = new Intent();
		intent.setClass(this.prompt.monitor.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		this.prompt.monitor.activity.startActivityForResult(intent, 1);
	}

	private LoginPromptRunnable prompt;
}
