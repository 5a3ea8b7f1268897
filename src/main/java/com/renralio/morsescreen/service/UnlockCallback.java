/*
 * Turns the overlay's unlock events into counters kept in AppPreferences. Each failed attempt
 * increments a fail counter. Both success paths increment a success counter, play the current
 * effect's unlock sound and vibrate for 100 ms when those preferences are on, and remove the
 * overlay. At most once per calendar day with network available, they also send all four counters,
 * the use-day count and the current wallpaper and effect descriptions to a statistics endpoint,
 * then reset the counters. A numeric unlock also clears the stored Morse code, disables the Morse
 * screen and opens PasswordMorseCodeActivity.
 */
package com.renralio.morsescreen.service;

import android.content.Intent;
import android.os.Vibrator;
import android.text.format.Time;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreen.view.MorseScreenEvents;

import java.util.HashMap;
import java.util.Map;

final class UnlockCallback implements MorseScreenEvents {
	final MorseScreenService service;

	UnlockCallback(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	/**
	 * This only counts the failure. The count goes out with the next report from either success
	 * path and is reset to zero there.
	 */
	@Override
	public final void onMorseCodeFailed() {
		AppPreferences.setUnlockMorseFailCount(AppPreferences
				.getUnlockMorseFailCount() + 1);
	}

	@Override
	public final void onMorseCodeUnlocked() {
		// Incremented before any report, so the unlock that triggers a report is included in it.
		AppPreferences.setUnlockMorseSuccessCount(AppPreferences
				.getUnlockMorseSuccessCount() + 1);
		if (AppPreferences.isEffectSoundOpen()) {
			EffectRegistry effectManager = (EffectRegistry) ServiceLocator.getInstance().get(
					EffectRegistry.class);
			EffectInfo effectItem = effectManager.getItemByName(effectManager
					.getCurrent());
			if (effectItem != null) {
				effectItem.playUnlock();
			}
		}
		if (AppPreferences.isEffectVibrateOpen() && service != null) {
			Vibrator vibrator = (Vibrator) service.getSystemService("vibrator");
			vibrator.vibrate(100);
		}
		service.hideMorseScreen();
		// Only the day of the month is stored and compared. For example, if the last report was on
		// the 5th and no unlock happens until the 5th of the next month, that unlock sends
		// nothing. Without network, the stored day stays as it was, so a later unlock tries again.
		int lastDay = AppPreferences.getLastStatisticsDay();
		Time time = new Time();
		time.setToNow();
		// Usage statistics are reported at most once per day
		if (time.monthDay != lastDay && StatisticsHelper.isNetworkAvailable()) {
			// The day is saved before the report call, so it counts as reported even if that call
			// fails.
			AppPreferences.setLastStatisticsDay(time.monthDay);
			// This counter rises only when a report is sent, so days with no unlock or no network
			// do not add to it.
			AppPreferences.setMorseScreenUseDay(AppPreferences
					.getMorseScreenUseDay() + 1);
			WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(
					WallpaperRegistry.class);
			WallpaperInfo wallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry
                    .getCurrent());
			// A missing wallpaper info or effect entry is reported as a null value, not
			// skipped.
			String wallpaper = wallpaperInfo != null ? wallpaperInfo.getDescription() : null;
			EffectRegistry effectManager = (EffectRegistry) ServiceLocator.getInstance().get(
					EffectRegistry.class);
			EffectInfo effect = effectManager.getItemByName(effectManager
					.getCurrent());
			String effectName = effect != null ? effect.getDescription() : null;
			HttpClient httpClient = (HttpClient) ModuleRegistry.getInstance().get(
					HttpClient.class);
			Map<String, String> info = new HashMap();
			info.put("morse_screen_use_day",
					String.valueOf(AppPreferences.getMorseScreenUseDay()));
			info.put("unlock_morse_code_success_count", String
					.valueOf(AppPreferences.getUnlockMorseSuccessCount()));
			info.put("unlock_morse_code_fail_count",
					String.valueOf(AppPreferences.getUnlockMorseFailCount()));
			info.put("unlock_numeric_success_count", String
					.valueOf(AppPreferences.getUnlockNumericSuccessCount()));
			info.put("unlock_numeric_fail_count",
					String.valueOf(AppPreferences.getUnlockNumericFailCount()));
			info.put("wallpaper", wallpaper);
			info.put("effect", effectName);
			StatisticsHelper.addCommonParams(info);
			httpClient.report("http://www.stats-host.example/statistics/action_morse_screen_unlock",
					info, null);
			// All four counters reset right after the report call, so each report carries the
			// counts gathered since the previous report.
			AppPreferences.setUnlockMorseSuccessCount(0);
			AppPreferences.setUnlockMorseFailCount(0);
			AppPreferences.setUnlockNumericSuccessCount(0);
			AppPreferences.setUnlockNumericFailCount(0);
		}
	}

	@Override
	public final void onNumericUnlocked() {
    	((GestureHandler)ServiceLocator.getInstance().get(GestureHandler.class)).clearMorseCode();
		MorseScreenServiceManager.disableMorseScreen();
		AppPreferences.setUnlockNumericSuccessCount(AppPreferences
				.getUnlockNumericSuccessCount() + 1);
		if (AppPreferences.isEffectSoundOpen()) {
			EffectRegistry effectManager = (EffectRegistry) ServiceLocator.getInstance().get(
					EffectRegistry.class);
			EffectInfo effectItem = effectManager.getItemByName(effectManager
					.getCurrent());
			if (effectItem != null) {
				effectItem.playUnlock();
			}
		}
		if (AppPreferences.isEffectVibrateOpen() && service != null) {
			Vibrator vibrator = (Vibrator) service.getSystemService("vibrator");
			vibrator.vibrate(100);
		}
		service.hideMorseScreen();
		int lastDay = AppPreferences.getLastStatisticsDay();
		Time time = new Time();
		time.setToNow();
		// Usage statistics are reported at most once per day
		if (time.monthDay != lastDay && StatisticsHelper.isNetworkAvailable()) {
			// This reporting block matches the one in onMorseCodeUnlocked, with the same
			// once-per-day check and the same reset of all four counters.
			AppPreferences.setLastStatisticsDay(time.monthDay);
			AppPreferences.setMorseScreenUseDay(AppPreferences
					.getMorseScreenUseDay() + 1);
			WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(
					WallpaperRegistry.class);
			WallpaperInfo wallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry
                    .getCurrent());
			String wallpaper = wallpaperInfo != null ? wallpaperInfo.getDescription() : null;
			EffectRegistry effectManager = (EffectRegistry) ServiceLocator.getInstance().get(
					EffectRegistry.class);
			EffectInfo effect = effectManager.getItemByName(effectManager
					.getCurrent());
			String effectName = effect != null ? effect.getDescription() : null;
			HttpClient httpClient = (HttpClient) ModuleRegistry.getInstance().get(
					HttpClient.class);
			Map<String, String> info = new HashMap();
			info.put("morse_screen_use_day",
					String.valueOf(AppPreferences.getMorseScreenUseDay()));
			info.put("unlock_morse_code_success_count", String
					.valueOf(AppPreferences.getUnlockMorseSuccessCount()));
			info.put("unlock_morse_code_fail_count",
					String.valueOf(AppPreferences.getUnlockMorseFailCount()));
			info.put("unlock_numeric_success_count", String
					.valueOf(AppPreferences.getUnlockNumericSuccessCount()));
			info.put("unlock_numeric_fail_count",
					String.valueOf(AppPreferences.getUnlockNumericFailCount()));
			info.put("wallpaper", wallpaper);
			info.put("effect", effectName);
			StatisticsHelper.addCommonParams(info);
			httpClient.report("http://www.stats-host.example/statistics/action_morse_screen_unlock",
					info, null);
			AppPreferences.setUnlockMorseSuccessCount(0);
			AppPreferences.setUnlockMorseFailCount(0);
			AppPreferences.setUnlockNumericSuccessCount(0);
			AppPreferences.setUnlockNumericFailCount(0);
		}
		Intent lockSettingActivity = new Intent();
		lockSettingActivity.setClass(service,
				PasswordMorseCodeActivity.class);
		lockSettingActivity.putExtra(
				"password_morse_code",
				"need_set_new");
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
		// rather than from an activity.
		lockSettingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(lockSettingActivity);
	}

	/**
	 * This only counts the failure, which goes out with the next daily report from either success
	 * path.
	 */
	@Override
	public final void onNumericFailed() {
		AppPreferences.setUnlockNumericFailCount(AppPreferences
				.getUnlockNumericFailCount() + 1);
	}
}
