/*
 * Cancel button of the exit prompt; it only cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 退出提示的取消按钮：留在网页
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	private HtmlDragTouchListener parent;

	ExitCancelListener(HtmlDragTouchListener parent) { this.parent = parent; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
