/*
 * Builds its preference screen in code: a background-notification checkbox, start and end hour
 * lists, a vibrate checkbox and an interval list, each stored under its key in the activity's
 * default shared preferences. Each preference gets a change listener built with the activity and
 * that preference. Summaries are set once here from the stored or default value.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyListener;
import unnamed.EndTimeListener;
import unnamed.LocalSettingsIntervalListener;
import unnamed.StartTimeListener;
import unnamed.VibrateListener;

/**
 * 本地设置：后台通知、通知的开始和结束时间、振动和检查频率，存于推送部分读取的默认偏好设置
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * 检查频率的取值（毫秒）和名称
	 */
	public String[] intervalValues;
	/**
	 * Read from resources in onCreate; the label and value at the same index belong together, as
	 * the interval list needs.
	 */
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);
		// The hours "0" to "23" serve as both the shown labels and the stored values.
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
		}
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notify = new CheckBoxPreference(this);
		notify.setKey("bgnotification");
		notify.setTitle(R.string.ss_bgnotification);
		// The default comes from the bgNotification string resource and is checked only when that
		// resource is "1".
		notify.setDefaultValue(getString(R.string.bgNotification).equals("1"));
		screen.addPreference(notify);
		// Read after addPreference, which attaches the preference and loads its stored or default
		// state, so isChecked reflects it.
		notify.setSummary(notify.isChecked() ? R.string.ssonb : R.string.ssnob);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyListener(this, notify));

		ListPreference start = hourPreference(screen, "starttime", R.string.ss_starttime, "7", hours);
		start.setOnPreferenceChangeListener(new StartTimeListener(this, start));
		ListPreference end = hourPreference(screen, "endtime", R.string.ss_endtime, "20", hours);
		end.setOnPreferenceChangeListener(new EndTimeListener(this, end));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		vibrate.setKey("vibrate");
		vibrate.setTitle(R.string.ss_vibrate);
		vibrate.setDefaultValue(false);
		screen.addPreference(vibrate);
		vibrate.setSummary(vibrate.isChecked() ? R.string.ssonb : R.string.ssnob);
		vibrate.setOnPreferenceChangeListener(new VibrateListener(this, vibrate));

		ListPreference interval = new ListPreference(this);
		interval.setKey("interval");
		interval.setTitle(R.string.ss_interval);
		interval.setDialogTitle(R.string.ss_interval);
		interval.setEntries(intervalLabels);
		interval.setEntryValues(intervalValues);
		// Defaults to the third interval value, so the interval_values array needs at least three
		// entries.
		interval.setDefaultValue(intervalValues[2]);
		screen.addPreference(interval);
		// getEntry maps the current value to its label and returns null when the stored value is
		// not among intervalValues.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new LocalSettingsIntervalListener(this, interval));
	}

	private ListPreference hourPreference(PreferenceScreen screen, String key, int title, String defaultValue, String[] hours) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setEntries(hours);
		preference.setEntryValues(hours);
		preference.setDefaultValue(defaultValue);
		screen.addPreference(preference);
		// The summary is the stored hour followed by the ssetst text, so the start list with its
		// default reads "7" plus that suffix.
		preference.setSummary(preference.getValue() + getString(R.string.ssetst));
		return preference;
	}
}
