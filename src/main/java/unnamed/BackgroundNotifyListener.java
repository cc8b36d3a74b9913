/*
 * Reacts to the background-notification checkbox being toggled by starting or stopping a
 * background service, updating the checkbox summary and saving the new state under bgnotification
 * in the main preferences file. The service depends on the R.string.notifymode resource. "http"
 * selects CheckNewService and "socket" selects TuisongService. Any other value starts or stops
 * neither service, but the flag and summary are still updated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2481274.LocalSettingsActivity;
import cn.ralrotra.client2481274.R;

public final class BackgroundNotifyListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity = null;
	
	private CheckBoxPreference preference = null;
	
	public BackgroundNotifyListener(LocalSettingsActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public boolean onPreferenceChange(Preference p, Object newValue)
	{
		// The file name is passed explicitly, so the flag lands in that file whatever storage the
		// checkbox itself uses.
		SharedPreferences preferences = this.activity.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// newValue is the checkbox's new checked state boxed as a Boolean; any other type would
		// throw ClassCastException here.
		if((Boolean)newValue)
    	{
    		if(this.activity.getString(R.string.notifymode).equals("http"))// http方式
    		{
    			Intent i = new Intent(this.activity, cn.ralrotra.client2481274.CheckNewService.class);
    			this.activity.startService(i);
    		}
    		if(this.activity.getString(R.string.notifymode).equals("socket"))// socket方式
    		{
    			Intent i = new Intent(this.activity, cn.ralrotra.push.TuisongService.class);
    			this.activity.startService(i);
    		}
    		
			this.preference.setSummary(this.activity.getString(R.string.ssonb));
			
			editor.putBoolean("bgnotification", true);
			editor.commit();
    	}
		else
		{
			if(this.activity.getString(R.string.notifymode).equals("http"))// http方式
    		{
				Intent i = new Intent(this.activity, cn.ralrotra.client2481274.CheckNewService.class);
    			this.activity.stopService(i);
    		}
			if(this.activity.getString(R.string.notifymode).equals("socket"))// socket方式
			{
				Intent i = new Intent(this.activity, cn.ralrotra.push.TuisongService.class);
    			this.activity.stopService(i);
			}
			
			this.preference.setSummary(this.activity.getString(R.string.ssnob));
			
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		
		// Returning true lets the checkbox accept the new value as well.
		return true;
	}
}
