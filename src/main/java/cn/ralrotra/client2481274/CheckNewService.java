/*
 * Sets up the periodic content check. When background notifications are on, onCreate schedules a
 * repeating wake-up alarm that broadcasts to CheckAlarmReceiver with this app's AppID, and
 * onDestroy cancels that alarm. Binding returns a CheckNewServiceBinder built on this service.
 */
package cn.ralrotra.client2481274;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.AppUtils;
import unnamed.CheckNewServiceBinder;

public class CheckNewService extends Service {
   /**
    * Six hours in milliseconds (6 × 60 × 60 × 1000 = 21,600,000). Because it is static, a value
    * read from preferences becomes the default for later creations in the same process.
    */
   private static long checkInterval = 60 * 60 * 6 * 1000L;
   private AlarmManager alarmManager = null;
   private PendingIntent alarmIntent = null;
   private final IBinder binder = new CheckNewServiceBinder(this);
   
    @Override
  	public IBinder onBind(Intent intent) {
    	AppUtils.logDebug("CheckNewService", "service onBind");
    	return binder;
    }
  	
    @Override
    public void onCreate() {
    	AppUtils.logDebug("CheckNewService", "service create");
  		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
    	if (preferences.getBoolean("bgnotification", Boolean.valueOf(getString(R.string.bgNotification).equals("1")))) {
        	AppUtils.logDebug("CheckNewService", "startING");
        	// The interval preference is a millisecond count stored as a string; a value that is
        	// not a number throws NumberFormatException.
        	checkInterval = Long.parseLong(preferences.getString("interval", String.valueOf(checkInterval)));
        	AppUtils.logDebug("CheckNewService", "interval:"+checkInterval);
          // 启用闹铃 
          Intent i = new Intent(CheckNewService.this, CheckAlarmReceiver.class); 
          i.putExtra("AppID", "cn.ralrotra.client2481274");
          alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
          alarmIntent = PendingIntent.getBroadcast(CheckNewService.this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); 
  
          // The first trigger is the current moment, so a check fires at once and then every
          // interval after that. Elapsed real time keeps the schedule independent of wall-clock
          // changes, and the wakeup type wakes the device.
          alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), checkInterval, alarmIntent); 
    	} else {
          AppUtils.logDebug("CheckNewService", "service:bgnotification false");	    		
    	}
    } 

		@Override
		public void onDestroy() {
			AppUtils.logDebug("CheckNewService", "onDestroy");
			// Both stay null when the switch was off in onCreate, so there is nothing to cancel.
			if(alarmManager != null && alarmIntent != null)
			{
				alarmManager.cancel(alarmIntent);
			}

			super.onDestroy();
		}
	
}
