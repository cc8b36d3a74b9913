/*
 * Applies a successful phone login. It copies the login flag and user id into MyApplication's
 * static fields and stores the token in AppConfig.loginStr and in the private "login" preferences
 * under "loginstr". It then shows the server message and finishes the login activity.
 */
package unnamed;

import android.app.Activity;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.view.WeShopLoginView;

/**
 * 手机登录成功：保存登录，显示消息，关闭登录页面
 */
final class LoginSuccessRunnable implements Runnable {
	private final PhoneLoginTask task;
	private final LoginResult result;

	LoginSuccessRunnable(PhoneLoginTask task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		BaseActivity activity = WeShopLoginView.getActivity(task.listener.loginView);
		MyApplication.loggedIn = result.loggedIn;
		MyApplication.userId = result.userId;
		AppConfig.loginStr = result.token;
		// commit() writes the preference synchronously before the activity is finished.
		activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit().putString("loginstr", result.token).commit();
		WeShopLoginView.showMessage(task.listener.loginView, activity, result.status.message);
		activity.finish();
	}
}
