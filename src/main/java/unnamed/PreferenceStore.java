/*
 * Wraps a SharedPreferences instance: reads default to an empty string or false, and each write
 * opens its own editor and commits it.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * 偏好设置的读写
 */
public final class PreferenceStore {
	private final SharedPreferences preferences;

	public PreferenceStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putString(String key, String value) {
		// commit writes synchronously, so the calling thread blocks until the value is stored.
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
