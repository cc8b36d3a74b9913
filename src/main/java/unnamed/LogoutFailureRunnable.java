package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.OptionListActivity;
import cn.ralrotra.client2481274.R;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRunnable owner;

	LogoutFailureRunnable(LogoutRunnable runnable) {
		owner = runnable;
	}

	/**
	 * Posted when the request fails or its response reports failure: shows a short toast and dismisses the loading
	 * dialog, leaving the activity open.
	 */
	public final void run() {
		Toast.makeText(owner.owner.owner.host.activity, owner.owner.owner.host.activity.getString(R.string.logout_failure), Toast.LENGTH_SHORT).show();
		OptionListActivity.getLoadingDialog(owner.owner.owner.host.activity).dismiss();
	}
}
