/*
 * Handles the buttons of the dialog shown when the status-bar-icon switch is turned off. Confirm
 * clears the preference, updates the icon while the Morse screen is on, and reports "0". Cancel
 * leaves the preference set and re-reads all switches, so the icon switch shows on again. Both
 * buttons close the dialog.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.ActionDialog;
import com.belrovio.xui.ctrl.ActionListener;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

final class StatusBarIconDialogListener implements ActionListener
{
	final StatusBarIconSwitchListener parentListener;
	private final ActionDialog dialog;
	
	StatusBarIconDialogListener(StatusBarIconSwitchListener parentListener, ActionDialog dialog)
	{
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm()
	{
		AppPreferences.setStatusBarIconOpen(false);
		
		if(AppPreferences.isMorseScreenOpen())
		{
			MorseScreenServiceManager.updateIcon();
		}
		
		Map<String,String> params = new HashMap<String, String>();
		params.put("value1", "0");	// 关闭状态栏图标
		StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_setting_status_bar_icon", params);
		dialog.dismiss();
	}

	@Override
	public final void onCancel()
	{
		parentListener.settingActivity.refreshSwitchStates();
		dialog.dismiss();
	}
}
