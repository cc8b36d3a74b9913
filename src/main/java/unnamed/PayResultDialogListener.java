/*
 * Dialog handler that closes the dialog, sets the pay screen's result to its ActionItem's
 * uiControl value and finishes the screen, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.PaylistActivity;

public final class PayResultDialogListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayResultDialogListener(final PaylistActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}
