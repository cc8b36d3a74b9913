/*
 * Keeps the vibrate setting in step with its checkbox. The summary shows R.string.ssonb when
 * checked and R.string.ssnob when not, and the boolean is written under vibrate in the main
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2481274.LocalSettingsActivity;
import cn.ralrotra.client2481274.R;

public final class VibrateListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity = null;
	
	private CheckBoxPreference preference = null;
	
	public VibrateListener(LocalSettingsActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		this.preference.setSummary((Boolean)newValue ? this.activity.getString(R.string.ssonb) : this.activity.getString(R.string.ssnob));
		
		this.activity.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean)newValue).commit();
		
		// Returning true lets the checkbox accept the change.
		return true;
	}

}
