/*
 * Shows a long toast on the login layout's activity, joining the network-error string with the
 * exception message of a failed login request.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.R;

/**
 * 登录请求出错：显示错误消息
 */
final class LoginErrorRunnable implements Runnable {
	private final LoginTask task;
	private final Exception error;

	LoginErrorRunnable(LoginTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// A null exception message is concatenated as the text "null".
		Toast.makeText(task.listener.layout.activity, task.listener.layout.activity.getString(R.string.network_error) + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
