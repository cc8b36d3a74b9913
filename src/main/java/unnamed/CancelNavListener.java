/*
 * Dialog button handler that finishes the activity reached through the logout listener's layout,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 返回首页：关闭用户信息页面
 */
final class CancelNavListener implements DialogInterface.OnClickListener {
	private LogoutClickListener listener;

	CancelNavListener(LogoutClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.listener.layout.activity.finish();
	}
}
