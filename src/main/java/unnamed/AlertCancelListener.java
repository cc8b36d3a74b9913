/*
 * Cancels the dialog the button belongs to, which also runs any cancel listener that dialog has,
 * unlike dismiss.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 网页警告框的按钮：关闭警告框
 */
final class AlertCancelListener implements DialogInterface.OnClickListener {
	private InnerWebChromeClient parent;

	AlertCancelListener(InnerWebChromeClient parent) { this.parent = parent; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
