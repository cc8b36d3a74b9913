/*
 * Shows the server's status message from an ApiResult as a long toast on the login layout's
 * activity.
 */
package unnamed;

import android.widget.Toast;

/**
 * 登录失败：显示服务器返回的消息
 */
final class LoginResultRunnable implements Runnable {
	private final LoginTask task;
	private final ApiResult result;

	LoginResultRunnable(LoginTask task, ApiResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.layout.activity, result.status.message, Toast.LENGTH_LONG).show();
	}
}
