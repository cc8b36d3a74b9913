/*
 * Handles a tap on one bottom-menu entry. Types 250 and 260 run only after main.checkLogin
 * succeeds; all other types run straight through ActionHelper.runAction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.main;

final class BottomMenuItemClickListener implements View.OnClickListener {
	BottomMenuItemClickListener(final BottomMenuAdapter adapter, final ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(final View view) {
		// types 250 and 260 are only opened after the login check
		if (this.item.type != 250 && this.item.type != 260) {
			ActionHelper.runAction(this.adapter.context, this.item, null);
		} else if (main.checkLogin(this.adapter.activity)) {
			if (this.item.type == 260) {
				// Type 260 opens with flag "1" when the account is hidden in settings and "0"
				// otherwise. The flag is read at click time.
				if (main.getSettings(this.adapter.activity).hideAccount) {
					ActionHelper.openActionWithFlag(this.adapter.activity, this.item, "1", null, null);
				} else {
					ActionHelper.openActionWithFlag(this.adapter.activity, this.item, "0", null, null);
				}
			} else {
				ActionHelper.runAction(this.adapter.context, this.item, null);
			}
		}
	}

	private ActionItem item;
	private BottomMenuAdapter adapter;
}
