/*
 * Dialog button listener whose click just dismisses the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 不安装付款插件：关闭对话框
 */
final class WeShopPayStatusNegativeListener implements DialogInterface.OnClickListener {
	WeShopPayStatusNegativeListener(WeShopPayTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
