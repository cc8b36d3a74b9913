/*
 * Negative button of the download prompt; it only cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消下载：关闭询问的对话框
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
