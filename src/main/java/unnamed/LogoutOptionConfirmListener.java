/*
 * On confirmation, shows the options screen's loading dialog and starts LogoutRunnable on a new
 * thread; the success or failure runnable it posts later dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.OptionListActivity;

final class LogoutOptionConfirmListener implements DialogInterface.OnClickListener {
	final LogoutOptionClickListener owner;

	LogoutOptionConfirmListener(final LogoutOptionClickListener listener) {
		owner = listener;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		OptionListActivity.getLoadingDialog(owner.host.activity).show();
		final Thread t = new Thread(new LogoutRunnable(this));
		t.start();
	}
}
