/*
 * Saves the value picked in the start-time list under the starttime key of the main preferences
 * file. It also shows that value in the list's summary, followed by the R.string.ssetst text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2481274.LocalSettingsActivity;
import cn.ralrotra.client2481274.R;

public final class StartTimeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity = null;
	
	private ListPreference preference = null;
	
	public StartTimeListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// The summary is set on the stored field, not on the preference argument passed to this
		// method.
		this.preference.setSummary((String)newValue + this.activity.getString(R.string.ssetst));
		
		SharedPreferences preferences = this.activity.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("starttime", (String)newValue);
		editor.commit();
		
		// Returning true lets the list preference keep the new value.
		return true;
	}
}
