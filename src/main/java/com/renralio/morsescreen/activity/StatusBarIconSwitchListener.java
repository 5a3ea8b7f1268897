/*
 * Handles the status-bar-icon switch. Turning it on saves the preference at once, refreshes the
 * icon while the Morse screen is on, and reports "1". Turning it off only opens a confirmation
 * dialog, and StatusBarIconDialogListener decides whether the preference is cleared.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.ActionDialog;
import com.belrovio.xui.ctrl.SwitchChangeListener;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreeno.R;

import java.util.HashMap;
import java.util.Map;

final class StatusBarIconSwitchListener implements SwitchChangeListener
{
	final SettingActivity settingActivity;
	
	StatusBarIconSwitchListener(SettingActivity activity)
	{
		settingActivity = activity;
	}
	
	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		if(isChecked)
		{
			AppPreferences.setStatusBarIconOpen(true);
			
			if(AppPreferences.isMorseScreenOpen())
			{
				MorseScreenServiceManager.updateIcon();
			}
			
			Map<String,String> params = new HashMap<String, String>();
			params.put("value1", "1");	// 开启状态栏图标
			StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_status_bar_icon", params);
		}
		else
		{
			// Nothing is saved on this path. The dialog does not close on touches outside it.
			ActionDialog dialog = new ActionDialog(settingActivity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setLayoutRes(R.layout.dialog_setting_status_bar_icon);
			dialog.setListener(new StatusBarIconDialogListener(this, dialog));
			dialog.show();
		}
	}
}
