/*
 * Runs each time the repeating alarm set by CheckNewService fires. It carries on only when
 * background notifications are on, the broadcast carries this app's AppID, a usable network is up,
 * and the current hour lies in the user's window. Then it starts a NewContentCheckThread, passing
 * this receiver and the context.
 */
package cn.ralrotra.client2481274;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.NewContentCheckThread;

public class CheckAlarmReceiver extends BroadcastReceiver {

    public static int alarmCount = 0; 

    //通知管理器 
    public NotificationManager notificationManager;

    private Context con;
    
    @Override 
    public void onReceive(Context context, Intent intent) {
      //初始化 
    	this.con = context;
    	AppUtils.logDebug("CheckNewService", "CheckAlarmReceiver:onReceive");
	    // A public field that is reassigned on every broadcast.
	    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
			if (preferences.getBoolean("bgnotification", Boolean.valueOf(context.getString(R.string.bgNotification).equals("1")))) {
    		//获取额外数据
    		try{
	    		// Missing extras make getString throw; the catch below then ends the broadcast
	    		// quietly, the same as a null or foreign AppID.
	    		Bundle bundle = intent.getExtras();
	    		String appid = bundle.getString("AppID");
	    		if (appid == null)
	    		{
	    			AppUtils.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
	    			return;
	    		}
	    		// CheckNewService puts this same package name on its alarm intent; any other AppID
	    		// value is ignored.
	    		if(appid != null && !appid.equals("cn.ralrotra.client2481274"))
	    		{
    				AppUtils.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"+appid);
	    			return;
	    		}
    		}
    		catch(Exception e)
    		{ 
    			return;
    		}
			  int startTime = Integer.parseInt(preferences.getString("starttime", "7"));
			  int endTime = Integer.parseInt(preferences.getString("endtime", "20"));
			  AppUtils.logDebug("CheckNewService", "starttime:"+startTime+",endtime"+endTime);
			  SimpleDateFormat sdf = new SimpleDateFormat("HH");
			  int currentTime = Integer.parseInt(sdf.format(new Date())); 
			  // 获取网络连接服务
			  ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
			  TelephonyManager telephonyManager = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
			  NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			  boolean connected = false;
			  // With no active network, or with background data turned off, connected stays false.
			  if (info != null && connectivityManager.getBackgroundDataSetting()) {
			      // 判断网络类型
			      int netType = info.getType();
			      int netSubtype = info.getSubtype();
			      // Wi-Fi counts whenever it is connected. Mobile data counts only with a known
			      // subtype, above 0, and only when not roaming, so a roaming phone never starts a
			      // check.
			      if (netType == ConnectivityManager.TYPE_WIFI) {
			          connected = info.isConnected();
			      } else if (netType == ConnectivityManager.TYPE_MOBILE
			              && netSubtype > 0 && !telephonyManager.isNetworkRoaming()) {
			          connected = info.isConnected();
			      }
			  }
			  
			  if (!connected) {
					//未联网
			      AppUtils.logDebug("CheckNewService", "Network not connect");
			      return;
			  }
			  // The hours are inclusive, as in BootReceiver: with the defaults 7 and 20, checks
			  // run from 07:00 to 20:59.
			  if(currentTime >= startTime && currentTime <= endTime)
			  {				     
				  //更新新内容
          new NewContentCheckThread(this, context).start();
			  }
			  else
			  {
	  			AppUtils.logDebug("CheckNewService", "Time error");
			  }
			}
    }
}
