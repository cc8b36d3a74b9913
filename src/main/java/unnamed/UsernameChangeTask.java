/*
 * Submits a username change from a worker thread. It sends the password and the new username,
 * URL-encoded, to UserNameEdit and posts the server's message to the activity's handler. On
 * success it stores the returned login string in memory and in preferences along with the new
 * name, then finishes the activity. Any exception is posted to the handler as an error task.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client2481274.ChangeUsernameActivity;

import java.net.URLEncoder;

/**
 * 用户名提交
 *
 */
final class UsernameChangeTask implements Runnable {
	/**
	 * 上级对象
	 */
	final UsernameSubmitListener parent;
	
	/**
	 * 构造方法
	 * @param parent
	 * 上级对象
	 */
	UsernameChangeTask(UsernameSubmitListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			String password = parent.passwordView.getText().toString();
			String newUsername = parent.newNameView.getText().toString();
			ChangeUsernameActivity activity = this.parent.parent.activity;
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
					+ "?PassWord=" + URLEncoder.encode(password)
					+ "&NewUserName=" + URLEncoder.encode(newUsername)
					+ AppConfig.getCommonParams(activity);
			ApiResult result = new ApiResult(HttpHelper.request(activity,
					url,
					0,
					false,
					true));
			
			// 获取消息
			String message = result.status.message;
			// UI work is posted to the activity's handler because this runs off the main thread;
			// the message is shown for both outcomes.
			ChangeUsernameActivity.getHandler(this.parent.parent.activity).post(new UsernameMessageTask(this, message)); // 消息展示
			// On success the reply's data becomes the new login string, both in AppConfig.loginStr
			// and in the login preferences with the new username, so memory and storage agree
			// after the rename.
			if (result.status.success) {
				//保存登录信息
				AppConfig.loginStr = result.data;
				SharedPreferences reg = this.parent.parent.activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
				SharedPreferences.Editor regedit = reg.edit();
				regedit.putString("loginstr", result.data);
				regedit.putString("username", newUsername);
				regedit.commit();
	    		this.parent.parent.activity.finish();
			}
		} catch (final Exception e) {
			// The exception is passed to the main thread instead of being shown from here.
			ChangeUsernameActivity.getHandler(this.parent.parent.activity).post(new UsernameErrorTask(this, e));
		}
	}
}
