/*
 * Dismisses the dialog the button belongs to, without running its cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 网页警告框的确定按钮：关闭警告框
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {
	private FileChooserChromeClient parent;

	AlertDismissListener(FileChooserChromeClient parent) { this.parent = parent; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
