/*
 * Opens PasswordMorseCodeActivity from the settings row with a right-enter, left-exit slide and
 * finishes settings. MorseScreenSwitchListener opens the same screen the same way when no Morse
 * code is stored.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.View;

import com.renralio.morsescreeno.R;

final class SettingPasswordMorseCodeListener implements View.OnClickListener
{
	final SettingActivity settingActivity;
	
	SettingPasswordMorseCodeListener(SettingActivity activity)
	{
		settingActivity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		{
			intent.setClass(settingActivity, PasswordMorseCodeActivity.class);
		}
		settingActivity.startActivity(intent);
		settingActivity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
		settingActivity.finish();
	}
}
