/*
 * Background thread that asks the server for new content and posts a notification. It reads the
 * last seen ID and the vibrate setting from the app preferences and requests the NewCheck page
 * with that ID. On success it saves a returned ID that is neither empty nor "0". When the server
 * reports new items, it adds their count to the receiver's shared alarm count and posts
 * notification 1, which opens AlarmAlert with the message fields as extras. Any exception is only
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralrotra.client2481274.AlarmAlert;
import cn.ralrotra.client2481274.CheckAlarmReceiver;
import cn.ralrotra.client2481274.R;

/**
 * 检查新内容线程
 *
 */
public final class NewContentCheckThread extends Thread {
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 警示提醒接收器
	 */
	private CheckAlarmReceiver receiver;
	
	/**
	 * 构造方法
	 * @param receiver
	 * 警示提醒接收器
	 * @param context
	 * 上下文
	 */
	public NewContentCheckThread(CheckAlarmReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
    	try {
    		AppUtils.logDebug("CheckNewService", "Checking new content...");
    		//获取应用配置
    		SharedPreferences preferences = context.getSharedPreferences(
    				"cn.ralrotra.client2481274_preferences", Activity.MODE_PRIVATE);
    		boolean vibrate = preferences.getBoolean("vibrate", false);
    		// When no ID has been saved yet, "0" is sent as the last ID.
    		String lastID = preferences.getString("lastID", "0");

			Context context = this.context;
			// The URL is the base URL plus /content/NewCheck, the page extension, ZID=0, the last
			// ID and the common parameters.
			String url = AppConfig.getBaseUrl(context, "") +
					"/content/NewCheck." + AppConfig.pageExtension
					+ "?ZID=0"
					+ "&LastID=" + lastID
					+ AppConfig.getCommonParams(context);
			NewCheckResult result = new NewCheckResult(HttpHelper.request(context,
					url,
					0,
					false,
					true));
			// 推送消息
			PushMessage pushMessage = new PushMessage();
			pushMessage.newContent = result.content;
			// An empty ID becomes 0; a non-numeric ID makes parseLong throw, which lands in the
			// catch below and ends the check with no notification.
			pushMessage.newLastId = result.lastId.equals("") ? 0 : Long.parseLong(result.lastId);
			pushMessage.newContent = result.content;
			pushMessage.zhuiType = result.zhuiType;
			pushMessage.zhuiId = result.zhuiId;
			AppUtils.logDebug("CheckNewService", "OK,LastID:" + result.lastId + ",newCount:" + result.newCount);
			if (result.status.success) {
				// The ID is saved only on success and only when it is neither "0" nor empty, so
				// those replies keep the previous ID for the next check.
				if (!result.lastId.equals("0") && !result.lastId.equals("")) {
					lastID = result.lastId;
					//保存ID参数
					SharedPreferences.Editor preferenceEditor = preferences.edit();
					preferenceEditor.putString("lastID", lastID);
					// commit writes synchronously, which is acceptable here because this runs on
					// its own thread.
					preferenceEditor.commit();
				}
				//获取新消息数量
				int newCount = result.newCount;
				AppUtils.logDebug("CheckNewService", "OK,LastID:" + lastID + ",newCount:" + newCount);
				if (newCount != 0) {
					// alarmCount is a static field on CheckAlarmReceiver, so the count keeps
					// growing across checks.
					CheckAlarmReceiver.alarmCount += newCount;
					long when = System.currentTimeMillis();
					CharSequence contentTitle = this.context.getString(R.string.notify_title_prefix) + this.context.getString(R.string.notify_new_content) + this.context.getString(R.string.notify_title_suffix);
					CharSequence contentText = result.content;
					int softDrawableID = R.drawable.dialog_icon;
					String tickerText = this.context.getString(R.string.notify_new_content);
                
					Intent notificationIntent = new Intent(this.context, AlarmAlert.class);
					Bundle bundle = new Bundle();
					bundle.putInt("SCID", pushMessage.scid);
					bundle.putInt("SoftID", pushMessage.softId);
					bundle.putLong("NewLastID", pushMessage.newLastId);
					bundle.putString("NewContent", pushMessage.newContent);
					bundle.putInt("ZhuiType", pushMessage.zhuiType);
					bundle.putInt("ZhuiID", pushMessage.zhuiId);
					notificationIntent.putExtras(bundle);
					// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with
					// request code 0, so tapping opens the latest message; FLAG_IMMUTABLE stops
					// other apps from changing the intent.
					PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					// Sound is always on, vibration is added only when enabled, and auto-cancel
					// removes the notification once it is tapped.
					Notification notification = new Notification(softDrawableID, tickerText, when);
					notification.defaults |= Notification.DEFAULT_SOUND;
					if (vibrate) notification.defaults |= Notification.DEFAULT_VIBRATE;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					// The legacy fields set above are carried into a Builder, which adds the
					// title, text, tap intent and a channel ID chosen by
					// AppUtils.notificationChannel from the vibrate flag.
					notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).setChannelId(AppUtils.notificationChannel(context, vibrate)).build();
					
					AppUtils.logDebug("CheckNewService", "Ready notify:" + newCount);
					// The fixed ID 1 makes each new notification replace the previous one instead
					// of stacking.
					this.receiver.notificationManager.notify(1, notification);
				}
			}
    	} catch (Exception e) {
			// Errors are only logged; this thread does not retry.
			AppUtils.logDebug("CheckNewService", "error2:" + e.getMessage());
    	}
	}
}
