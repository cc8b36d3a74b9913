/*
 * Cancels the dialog rather than dismissing it, which also notifies any OnCancelListener set on
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 摇一摇出错对话框的取消按钮：关闭对话框，可以再摇
 */
final class ShakeDialogCancelListener implements DialogInterface.OnClickListener {
	private ShakeErrorDialog owner;

	ShakeDialogCancelListener(ShakeErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
