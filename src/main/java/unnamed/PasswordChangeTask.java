/*
 * Submits a password change from a worker thread. It reads the old and new password fields,
 * URL-encodes both into the UserPswEdit request, and posts the server's message to the activity's
 * handler for display. On success it blanks the saved password in the login preferences and
 * finishes the activity. Any exception is posted to the same handler as an error task.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client2481274.ChangePasswordActivity;

import java.net.URLEncoder;

/**
 * 密码提交
 *
 */
final class PasswordChangeTask implements Runnable {
	/**
	 * 上级对象
	 */
	final PasswordSubmitListener parent;
	
	/**
	 * 构造方法
	 * @param parent
	 * 上级对象
	 */
	PasswordChangeTask(PasswordSubmitListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			String oldPassword = parent.oldPasswordView.getText().toString();
			String newPassword = parent.newPasswordView.getText().toString();
			ChangePasswordActivity activity = this.parent.parent.activity;
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension
					+ "?OldPassWord=" + URLEncoder.encode(oldPassword)
					+ "&NewPassWord=" + URLEncoder.encode(newPassword)
					+ AppConfig.getCommonParams(activity);
			ApiResult result = new ApiResult(HttpHelper.request(activity,
					url,
					0,
					false,
					true));
			
			// 获取消息
			String message = result.status.message;
			// UI work goes through the activity's handler because this runs off the main thread.
			// The message is posted before the success check, so it is shown whether or not the
			// change worked.
			ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordMessageTask(this, message)); // 消息展示
			if (result.status.success) {
				//清除保存的密码
				SharedPreferences reg = this.parent.parent.activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
				SharedPreferences.Editor regedit = reg.edit();
				// The stored password is blanked because it no longer matches after the change.
				regedit.putString("password", "");
				regedit.commit();
				this.parent.parent.activity.finish();
			}
		} catch (final Exception e) {
			// The exception is passed to the main thread instead of being shown from here.
			ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordErrorTask(this, e));
		}
	}
}
