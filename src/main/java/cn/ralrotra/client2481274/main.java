package cn.ralrotra.client2481274;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceManager;

import unnamed.ChromeClient;

/**
 * 启动页面：登录、加载设置并显示首页
 */
public class main extends BaseActivity {
	/**
	 * 推送服务的令牌
	 */
	public static String tsid = "";

	private static ChromeClient spUtil;

	/**
	 * 程序的偏好设置
	 */
	public static ChromeClient getSpUtil() {
		if (spUtil == null) {
			spUtil = new ChromeClient(PreferenceManager.getDefaultSharedPreferences(MyApplication.instance));
		}
		return spUtil;
	}

	/**
	 * 服务是否在运行
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
