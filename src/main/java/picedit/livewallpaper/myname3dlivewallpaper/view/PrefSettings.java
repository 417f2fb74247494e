package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the settings that SettingActivity saves in the default preferences, with its defaults.
 */
public class PrefSettings {

	public static String getText(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("userText", "My Name Here");
	}

	/**
	 * Returned as stored, so CubeRenderer can notice a change by comparing references.
	 */
	public static String getFont(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("changeFont", "1");
	}

	public static int getRotationSpeed(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("speedBar", 40);
	}

	public static boolean isTouchEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("interactive", true);
	}

	public static boolean isTransparent(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("transparent", true);
	}
}
