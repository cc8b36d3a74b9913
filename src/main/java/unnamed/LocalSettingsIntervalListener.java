/*
 * Preference listener for the update interval. It shows the matching label as the summary and
 * saves the value under "interval" in the app's shared preferences. In "http" notify mode it also
 * restarts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2481274.CheckNewService;
import cn.ralrotra.client2481274.LocalSettingsActivity;
import cn.ralrotra.client2481274.R;

/**
 * 设置更新频率
 */
public final class LocalSettingsIntervalListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public LocalSettingsIntervalListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference) {
		this.activity = localSettingsActivity;
		this.preference = listPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		int i = 0;
		// The loop leaves i at the index of the first of the three intervalValues entries equal to
		// the new value. For example, a value equal to intervalValues[1] makes the summary
		// intervalLabels[1].
		for (; (i < 3) && (!this.activity.intervalValues[i].equals(value)); i++) {

		}
		this.preference.setSummary(this.activity.intervalLabels[i]);
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client2481274_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String) value);
		editor.commit();
		if (this.activity.getString(R.string.notify_interval_mode).equals("http")) {
			// The value is committed before the service is stopped and started again, so the new
			// instance runs after the preference is saved.
			this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			Intent localIntent = new Intent(this.activity, CheckNewService.class);
			this.activity.startService(localIntent);
		}
		return true;
	}
}
