package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(final WeShopPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the positive button goes on; the negative button just closes the dialog.
	 */
	public final void onClick(final View view) {
		new AlertDialog.Builder(activity).setIcon(2130837655).setTitle(2131165223).setMessage(2131165380).setPositiveButton(
				2131165220, new PayConfirmOkListener(this)).setNegativeButton(2131165221, null).show();
	}
}
