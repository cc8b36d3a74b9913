/*
 * Completes a successful logout on the handler thread: it clears MyApplication.loggedIn, sets
 * result 10099 carrying the activity's fromUserInfo flag as isFromUserInfo, shows logout_success
 * as a toast and finishes the options activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.OptionListActivity;
import cn.ralrotra.client2481274.R;

final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable owner;

	LogoutSuccessRunnable(LogoutRunnable runnable) {
		owner = runnable;
	}

	public final void run() {
		MyApplication.loggedIn = false;
		final Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", owner.owner.owner.host.activity.fromUserInfo);
		owner.owner.owner.host.activity.setResult(10099, intent);
		Toast.makeText(owner.owner.owner.host.activity, owner.owner.owner.host.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
		owner.owner.owner.host.activity.finish();
		// finish() only schedules the close, so the dialog can still be dismissed afterwards.
		OptionListActivity.getLoadingDialog(owner.owner.owner.host.activity).dismiss();
	}
}
