/*
 * Saves the full-screen preference. If the Morse screen is currently enabled, it rebuilds the
 * screen so the new mode applies, then reports the change as a statistics event.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.SwitchChangeListener;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

final class FullScreenSwitchListener implements SwitchChangeListener
{
	final SettingActivity settingActivity;
	
	FullScreenSwitchListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		AppPreferences.setFullScreenOpen(isChecked);
		
		// The preference is saved before the rebuild is triggered. When the Morse screen is off,
		// only the preference changes and nothing is rebuilt.
		if(AppPreferences.isMorseScreenOpen())
		{
			MorseScreenServiceManager.rebuildMorseScreen();
		}
		
		Map<String,String> params = new HashMap<String, String>();
		params.put("value1", isChecked?"1":"0");	// 开启全屏模式
		StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_full_screen", params);
	}
}
