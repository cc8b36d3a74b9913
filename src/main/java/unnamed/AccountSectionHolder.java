/*
 * On click, reads the username saved in the private "login" preferences, empty when none is
 * stored, and shows it in a dialog. The manage button passes this holder to
 * AccountManageClickListener; cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 账号选项：显示当前用户，可进入账号管理
 */
final class AccountSectionHolder implements View.OnClickListener {
	final OptionListAdapter host;

	AccountSectionHolder(OptionListAdapter adapter) {
		this.host = adapter;
	}

	public final void onClick(View view) {
		String username = host.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(host.activity).setIcon(R.drawable.alert).setTitle(R.string.manage_account_title)
				.setMessage(host.activity.getString(R.string.tleusername) + "：" + username)
				.setPositiveButton(R.string.manage_account_title, new AccountManageClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
