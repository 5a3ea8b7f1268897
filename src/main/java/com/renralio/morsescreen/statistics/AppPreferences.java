/*
 * Reads and writes the app's feature flags, guide state, unlock counters and day stamps in the
 * default shared preferences of a context stored by setContext, which must be called first. Each
 * setter opens its own editor and commits one key synchronously, ignoring the returned success
 * flag; each getter reads a single key with a fixed default. AdapterActivity and BackClickListener
 * use needGuidePassword to decide where back leads.
 */
package com.renralio.morsescreen.statistics;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public final class AppPreferences {
	private static Context context = null;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static void setVersionCode(int versionCode) {
		// commit writes before returning, so a getter called right after sees the new value.
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putInt("version_code", versionCode);
		preferences.commit();
	}

	public static int getVersionCode() {
		// 0 means no version code has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("version_code", 0);
	}

	public static void setMorseScreenOpen(boolean isOpen) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("open_morse_screen", isOpen);
		preferences.commit();
	}

	public static boolean isMorseScreenOpen() {
		// The Morse screen is off until enabled; MorseScreenServiceManager writes this flag when
		// it enables or disables the service.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("open_morse_screen", false);
	}

	public static void setFullScreenOpen(boolean isOpen) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("open_full_screen", isOpen);
		preferences.commit();
	}

	public static boolean isFullScreenOpen() {
		// Full screen, status bar icon, vibration and sound all default to on when never set.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("open_full_screen", true);
	}

	public static void setStatusBarIconOpen(boolean isOpen) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("open_status_bar_icon", isOpen);
		preferences.commit();
	}

	public static boolean isStatusBarIconOpen() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("open_status_bar_icon", true);
	}

	public static void setEffectVibrateOpen(boolean isOpen) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("open_effect_vibrate", isOpen);
		preferences.commit();
	}

	public static boolean isEffectVibrateOpen() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("open_effect_vibrate", true);
	}

	public static void setEffectSoundOpen(boolean isOpen) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("open_effect_sound", isOpen);
		preferences.commit();
	}

	public static boolean isEffectSoundOpen() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("open_effect_sound", true);
	}

	public static boolean needGuide() {
		// Both guide flags start true and only turn false through their disable methods; no method
		// here sets them back to true.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("need_guide", true);
	}

	public static void disableGuide() {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("need_guide", false);
		preferences.commit();
	}

	public static boolean needGuidePassword() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("need_guide_password", true);
	}

	public static void disableGuidePassword() {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putBoolean("need_guide_password", false);
		preferences.commit();
	}

	public static void setUnlockMorseSuccessCount(int count) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Counters store the total given by the caller; incrementing means reading with the getter
		// and writing the sum back, e.g. reading 3 and storing 4.
		preferences.putInt("unlock_morse_code_success_count", count);
		preferences.commit();
	}

	public static int getUnlockMorseSuccessCount() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("unlock_morse_code_success_count", 0);
	}

	public static void setUnlockMorseFailCount(int count) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Failure counts use keys separate from success counts, and Morse and numeric unlocks are
		// tracked apart, giving four independent counters.
		preferences.putInt("unlock_morse_code_fail_count", count);
		preferences.commit();
	}

	public static int getUnlockMorseFailCount() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("unlock_morse_code_fail_count", 0);
	}

	public static void setUnlockNumericSuccessCount(int count) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putInt("unlock_numeric_success_count", count);
		preferences.commit();
	}

	public static int getUnlockNumericSuccessCount() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("unlock_numeric_success_count", 0);
	}

	public static void setUnlockNumericFailCount(int count) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putInt("unlock_numeric_fail_count", count);
		preferences.commit();
	}

	public static int getUnlockNumericFailCount() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("unlock_numeric_fail_count", 0);
	}

	public static void setLastStatisticsDay(int day) {
		// Day values are plain ints chosen by the caller; 0, the default, means no day has been
		// recorded.
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// The stored key name differs from the method name, so search by the key when tracing this
		// value.
		preferences.putInt("send_statistics_morse_screen_unlock_last_day", day);
		preferences.commit();
	}

	public static int getLastStatisticsDay() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("send_statistics_morse_screen_unlock_last_day", 0);
	}

	public static void setMorseScreenUseDay(int day) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		preferences.putInt("morse_screen_use_day", day);
		preferences.commit();
	}

	public static int getMorseScreenUseDay() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("morse_screen_use_day", 0);
	}

	public static void setAutoCheckUpdateDay(int day) {
		Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Each day stamp has its own key, so updating one never resets the others.
		preferences.putInt("auto_check_update_day", day);
		preferences.commit();
	}

	public static int getAutoCheckUpdateDay() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("auto_check_update_day", 0);
	}
}
