/*
 * Click handler for the logout option. It shows an alert asking for confirmation, and only the OK
 * button proceeds, through LogoutOptionConfirmListener. Cancel has no listener and just closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 注销选项：确认后注销微店登录
 */
final class LogoutOptionClickListener implements View.OnClickListener {
	/**
	 * Package-visible so the confirm listener can reach the adapter's activity.
	 */
	final OptionListAdapter host;

	LogoutOptionClickListener(OptionListAdapter adapter) {
		this.host = adapter;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(host.activity).setIcon(R.drawable.alert).setTitle(R.string.alert).setMessage(R.string.logout)
				.setPositiveButton(R.string.ok, new LogoutOptionConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
