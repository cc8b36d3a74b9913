package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * 工具方法：日志和统计
 */
public final class AppUtils {
	private static final String TAG = "client2481274";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}

	/**
	 * 统计：页面开始（statversion为2时）
	 */
	public static void initStat(Activity activity) {
		logDebug("stat", "init " + activity.getLocalClassName());
	}

	public static void onStatResume(Activity activity) {
		logDebug("stat", "resume " + activity.getLocalClassName());
	}

	public static void onStatPause(Activity activity) {
		logDebug("stat", "pause " + activity.getLocalClassName());
	}

	/**
	 * 通知渠道：Android 8起通知的声音和振动由渠道决定，振动与否各用一个渠道
	 * @return
	 * 渠道编号
	 */
	public static String notificationChannel(android.content.Context context, boolean vibrate) {
		android.app.NotificationChannel channel = new android.app.NotificationChannel(vibrate ? "push_vibrate" : "push",
				context.getString(cn.ralrotra.client2481274.R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableVibration(vibrate);
		context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(channel);
		return channel.getId();
	}
}
