/*
 * Handles the master switch on the settings screen. Turning it on enables the Morse screen only
 * when the gesture handler reports a stored Morse code. Without one, it opens
 * PasswordMorseCodeActivity and closes settings. Turning it off disables the screen. Both the
 * enable path and the disable path report the same event, with value1 set to "1" or "0".
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.xui.ctrl.SwitchChangeListener;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreeno.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Master switch. Turning it on takes effect only when a Morse code is set.
 */
final class MorseScreenSwitchListener implements SwitchChangeListener
{
	final SettingActivity settingActivity;
	
	MorseScreenSwitchListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		if(isChecked)
		{
			// The handler is looked up from the ServiceLocator on each change; the listener does
			// not keep it.
			GestureHandler morseScreenHandler = (GestureHandler)ServiceLocator.getInstance().get(GestureHandler.class);
			boolean ok = morseScreenHandler.hasMorseCode();
			
			if(ok)
			{
				MorseScreenServiceManager.enableMorseScreen();
				
				Map<String,String> params = new HashMap<String, String>();
				params.put("value1", "1");	// 开启密屏
				StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_open_morse_screen", params);
			}
			else
			{
				// When no code is stored, nothing is enabled or reported, and the settings screen
				// is finished instead of staying behind the password screen.
				Intent intent = new Intent();
				{
					intent.setClass(settingActivity, PasswordMorseCodeActivity.class);
				}
				settingActivity.startActivity(intent);
				settingActivity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
				settingActivity.finish();
			}
		}
		else
		{
			MorseScreenServiceManager.disableMorseScreen();
			
			Map<String,String> params = new HashMap<String, String>();
			params.put("value1", "0");	// 关闭密屏
			StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_open_morse_screen", params);
		}
	}
}
