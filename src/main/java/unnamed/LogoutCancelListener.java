/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button fired.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消注销：关闭对话框
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(LogoutClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
