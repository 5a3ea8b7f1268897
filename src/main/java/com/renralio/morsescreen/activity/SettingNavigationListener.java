/*
 * Handles the settings navigation bar. Back opens PersonalActivity with a left-enter, right-exit
 * slide and finishes settings, matching the back key in SettingActivity. The more button, which
 * SettingActivity hides, does nothing.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreeno.R;

final class SettingNavigationListener implements NavigationListener
{
	final SettingActivity settingActivity;
	
	SettingNavigationListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onBack()
	{
		Intent intent = new Intent();
		{
			intent.setClass(settingActivity, PersonalActivity.class);
		}
		settingActivity.startActivity(intent);
		settingActivity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		settingActivity.finish();
	}

	@Override
	public final void onMore()
	{
		
	}
}
