/*
 * Shows a push message from a tapped notification as a dialog, rebuilding the message from the
 * extras that BootReceiver puts on the launching intent. The confirm button hands the rebuilt
 * message to AlarmConfirmListener, and the cancel button goes to AlarmDismissListener. Resume and
 * pause start and stop an analytics session chosen by the statversion string.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmConfirmListener;
import unnamed.AlarmDismissListener;
import unnamed.AppUtils;
import unnamed.PushMessage;

public class AlarmAlert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registered with the application so that MyApplication.instance can track it with its
        // other activities.
        MyApplication.instance.addActivity(this);
		Bundle extras = getIntent().getExtras();
		PushMessage pm = new PushMessage();
		// These keys must match the ones BootReceiver writes; a missing int key reads as 0.
		pm.scid = extras.getInt("SCID");
		pm.softId = extras.getInt("SoftID");
		pm.newLastId = extras.getLong("NewLastID");
		pm.newContent = extras.getString("NewContent");
		pm.zhuiType = extras.getInt("ZhuiType");
		pm.zhuiId = extras.getInt("ZhuiID");

        AppUtils.logDebug("ZhuiDebug", "Alam:PushType:" + 0 + ":PushID0");
		new AlertDialog.Builder(this)
        .setIcon(R.drawable.zhuidroid)
        .setTitle(R.string.alarm_title)
        .setMessage(pm.newContent)
        .setPositiveButton(R.string.open_text,new AlarmConfirmListener(this,pm))
        .setNegativeButton(R.string.cancel_text, new AlarmDismissListener(this))
        .show();        
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Only "1" and "2" select a tracker; any other value records nothing.
		if(getString(R.string.statversion).equals("1"))
		{
			NdAnalytics.onStartSession(this);
		}
		else if(getString(R.string.statversion).equals("2"))
		{
			AppUtils.onStatResume(this);
		}		
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.statversion).equals("1"))
		{
			NdAnalytics.onStopSession(this);
		}
		else if(getString(R.string.statversion).equals("2"))
		{
			AppUtils.onStatPause(this);
		}		
	}	
}
