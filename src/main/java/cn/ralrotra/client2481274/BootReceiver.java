/*
 * Handles two kinds of broadcast. An action equal to "android.cn.zhui.push" followed by the appid
 * string carries a push message. That message is posted as a notification when background
 * notifications are on and the current hour lies in the user's window, and tapping it opens
 * AlarmAlert with the same fields. Any other action starts the update service for the configured
 * mode if notifications are on and a saved login exists; otherwise the application is exited.
 */
package cn.ralrotra.client2481274;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.PushMessage;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Kept on this receiver instance and fetched only while it is still null.
     */
    private NotificationManager notificationManager;
	@Override
	public void onReceive(Context context, Intent intent) {
    	AppUtils.logDebug("TuisongService", "in BootReceivce");
    	AppUtils.logDebug("TuisongService", "android.cn.zhui.push" + context.getString(R.string.appid));
    	AppUtils.logDebug("TuisongService", "intent.getAction() = " + intent.getAction());
    	// The appid string is appended directly, so each build of the app answers only its own
    	// action string.
    	if(intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.appid))){
        	if (notificationManager == null) {
        		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        	}	        	
					SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
					// Hours are stored as strings; a value that is not a whole number throws
					// NumberFormatException, which nothing here catches.
					int startTime = Integer.parseInt(preferences.getString("starttime", "7"));
					int endTime = Integer.parseInt(preferences.getString("endtime", "20"));
					boolean vibrate = preferences.getBoolean("vibrate", false);
					SimpleDateFormat sdf = new SimpleDateFormat("HH");
					int currentTime = Integer.parseInt(sdf.format(new Date()));
					// Both ends are inclusive hours of the day. With 7 and 20, a message at 20:45
					// is shown because its hour is 20, and one at 21:05 is not. A start later than
					// the end, such as 22 and 6, matches no hour.
					if(currentTime >= startTime && currentTime <= endTime)
					{
						// If the user never set this switch, the default is true only when the
						// bgNotification resource string is "1".
						if (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(R.string.bgNotification).equals("1")))) {
		    					Bundle bundle = intent.getExtras();
		    					if(bundle != null){
		    						PushMessage pm = new PushMessage();
		    						pm.scid = bundle.getInt("SCID");
		    						pm.softId = bundle.getInt("SoftID");
		    						pm.newLastId = bundle.getLong("NewLastID");
		    						pm.newContent = bundle.getString("NewContent");
		    						pm.zhuiType = bundle.getInt("ZhuiType");
		    						pm.zhuiId = bundle.getInt("ZhuiID");
					        Notification notification = new Notification(R.drawable.zhuidroid, context.getString(R.string.notification_ticker), System.currentTimeMillis());
					        // DEFAULT_ALL adds vibration and lights to the sound that the other
					        // branch uses alone.
					        if (vibrate == true) {
					        			notification.defaults = Notification.DEFAULT_ALL;
					        } else {
					        			notification.defaults = Notification.DEFAULT_SOUND;
					        }
					        // Auto cancel removes the notification once it is tapped.
					        notification.flags |= Notification.FLAG_AUTO_CANCEL;
					        Intent i = new Intent(context, AlarmAlert.class);
                    Bundle b = new Bundle();
                    b.putInt("SCID",pm.scid);
                    b.putInt("SoftID",pm.softId);
                    b.putLong("NewLastID",pm.newLastId);
                    b.putString("NewContent",pm.newContent);
                    b.putInt("ZhuiType",pm.zhuiType);                            
                    b.putInt("ZhuiID",pm.zhuiId);
                    i.putExtras(b);
					        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					        // The message id cast to int is both this request code and the
					        // notification id below. A repeat of the same id therefore replaces
					        // the earlier notification and its extras instead of adding one. An id
					        // beyond the int range keeps only its low 32 bits.
					        PendingIntent contentIntent = PendingIntent.getActivity(context, (int)pm.newLastId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					        // recoverBuilder starts from the notification built above, so its
					        // icon, ticker, time, defaults and auto-cancel flag carry over. The
					        // channel is picked from the vibrate setting.
					        notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(context.getString(R.string.app_name)).setContentText(pm.newContent).setContentIntent(contentIntent).setChannelId(AppUtils.notificationChannel(context, vibrate)).build();
					        notificationManager.notify((int)pm.newLastId, notification);
					      }
						}
					}        
    	}
    	else
    	{
				AppUtils.logDebug("CheckNewService", "program start");			      
	      //检查后台服务功能是否开启
	      SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
				SharedPreferences loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
	      // The same switch and default as in the push branch.
	      if (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(R.string.bgNotification).equals("1")))) {
	  			String loginstr = loginPreferences.getString("loginstr", "");
	  			// An empty login string means no user has signed in.
	  			if (!"".equals(loginstr))
	  			{
	          AppUtils.logDebug("CheckNewService", "user has login");
	  				// Stored before either service starts. The notificationMode string then picks
	  				// the service, and a value other than "http" or "socket" starts neither.
	  				AppConfig.loginStr = loginstr;
					  //检查是否使用http定时更新方式
					  if(context.getString(R.string.notificationMode).equals("http")){
					      // 启动更新服务CheckNewService
					      if(!main.isServiceRunning(context ,"cn.ralrotra.client2481274.CheckNewService"))
					      {
					      	context.startService(new Intent(context, CheckNewService.class));
					      } 	      
					  }
					  //检查是否使用socket推送方式
					  if(context.getString(R.string.notificationMode).equals("socket")){     
					      //启动TuisongService
					      if(!main.isServiceRunning(context ,"cn.ralrotra.push.TuisongService"))
					      {
					      	// The same running check, applied to the socket push service.
					      	context.startService(new Intent(context, cn.ralrotra.push.TuisongService.class));
					      }       
					  }
	  			}
	  			else
	  			{
	          AppUtils.logDebug("CheckNewService", "user has no login");
	  				MyApplication.instance.exit();	  				
	  			}
	      }
    		else {//如果未开启后台服务功能
		        AppUtils.logDebug("CheckNewService", "bgnotification is false");
    				MyApplication.instance.exit();
	      }
    	}				
    }
}
