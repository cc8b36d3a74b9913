/*
 * Click handler that asks the user to confirm payment in an alert dialog; OK hands off to
 * PayConfirmOkListener, while Cancel has a null listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(final WeShopPayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.pay_confirm).setPositiveButton(
				R.string.dialog_ok, new PayConfirmOkListener(this)).setNegativeButton(R.string.dialog_cancel, null).show();
	}
}
