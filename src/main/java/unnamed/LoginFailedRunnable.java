/*
 * Passes the server message from a failed phone login result to the login view's showMessage,
 * using the view's own activity for context.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopLoginView;

/**
 * 手机登录失败：显示服务器的消息
 */
final class LoginFailedRunnable implements Runnable {
	private final PhoneLoginTask task;
	private final LoginResult result;

	LoginFailedRunnable(PhoneLoginTask task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(task.listener.loginView, WeShopLoginView.getActivity(task.listener.loginView),
				result.status.message);
	}
}
