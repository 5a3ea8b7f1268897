/*
 * Saves the vibration-feedback switch to AppPreferences on every change and reports the new state
 * as a statistics event.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.SwitchChangeListener;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

final class EffectVibrateSwitchListener implements SwitchChangeListener
{
	final SettingActivity settingActivity;
	
	EffectVibrateSwitchListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		// The preference is written first. The report below only records the change.
		AppPreferences.setEffectVibrateOpen(isChecked);
		
		Map<String,String> params = new HashMap<String, String>();
		// value1 holds the new state as "1" for on and "0" for off, so switching vibration on
		// sends value1=1.
		params.put("value1", isChecked?"1":"0");	// 开启震动反馈
		StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_vibrate", params);
	}
}
