/*
 * Saves the sound-feedback switch to AppPreferences on every change and reports the new state as a
 * statistics event.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.SwitchChangeListener;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

final class EffectSoundSwitchListener implements SwitchChangeListener
{
	final SettingActivity settingActivity;
	
	EffectSoundSwitchListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		// The preference is written first. The report below only records the change.
		AppPreferences.setEffectSoundOpen(isChecked);
		
		Map<String,String> params = new HashMap<String, String>();
		// value1 holds the new state as "1" for on and "0" for off, so switching sound off sends
		// value1=0.
		params.put("value1", isChecked?"1":"0");	// 开启声音反馈
		StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_sound", params);
	}
}
