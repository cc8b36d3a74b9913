/*
 * run() starts a worker thread that registers an account with random credentials. On success, the
 * returned login string goes to AppConfig and to the "login" preferences, then main is marked
 * registered and afterLogin runs. Both outcomes count down main's latch, so waiters are released.
 * A failure also posts a LoadErrorRunnable through the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;
import java.util.UUID;

import cn.ralrotra.client2481274.main;

/**
 * 未登录时自动注册一个用户，注册成功后继续启动
 */
final class AutoRegRunnable implements Runnable {
	private final StartUpMonitor monitor;

	AutoRegRunnable(StartUpMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				register();
			}
		}).start();
	}

	private void register() {
		main activity = monitor.activity;
		try {
			// A dashless UUID is 32 hex characters. The username is "u" plus characters 0–9 (11
			// characters in all), and the password is characters 10–19, so the two come from
			// disjoint slices of the id.
			String id = UUID.randomUUID().toString().replace("-", "");
			String username = "u" + id.substring(0, 10);
			String password = id.substring(10, 20);
			ApiResult result = new ApiResult(HttpHelper.request(activity, AppConfig.getBaseUrl(activity, "")
					+ "/passport/UserReg." + AppConfig.pageExtension + "?UserName=" + URLEncoder.encode(username)
					+ "&PassWord=" + URLEncoder.encode(password) + AppConfig.getCommonParams(activity), 0, false, true));
			if (!result.status.success) {
				throw new Exception(result.status.message);
			}
			AppConfig.loginStr = result.data;
			SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
			editor.putString("loginstr", result.data);
			editor.putString("username", username);
			editor.putString("password", password);
			editor.commit();
			main.registered = true;
			main.afterLogin(activity);
		} catch (Exception e) {
			// 本次启动结束等待，重试时等待新的注册
			main.getLatch().countDown();
			main.newLatch();
			main.getHandler(activity).post(new LoadErrorRunnable(monitor, e));
			return;
		}
		main.getLatch().countDown();
	}
}
