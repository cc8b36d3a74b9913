/*
 * Dialog button handler that opens ManageAccountActivity from the owning holder's host activity,
 * with the boolean extra isExtends set to true; the dialog and the button id are not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.ManageAccountActivity;

final class AccountManageClickListener implements DialogInterface.OnClickListener {
	private AccountSectionHolder owner;

	AccountManageClickListener(AccountSectionHolder holder) {
		owner = holder;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		final Intent intent = new Intent(owner.host.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.host.activity.startActivity(intent);
	}
}
