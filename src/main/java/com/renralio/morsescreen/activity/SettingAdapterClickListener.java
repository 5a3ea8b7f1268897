/*
 * Opens AdapterActivity when the vendor-adaptation row is clicked, sliding it in from the right.
 * The settings screen is finished, so it does not stay underneath.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.View;

import com.renralio.morsescreen.activity.adapter.AdapterActivity;
import com.renralio.morsescreeno.R;

final class SettingAdapterClickListener implements View.OnClickListener
{
	final SettingActivity settingActivity;
	
	SettingAdapterClickListener(SettingActivity activity)
	{
		settingActivity = activity;
	}
	

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		{
			intent.setClass(settingActivity, AdapterActivity.class);
		}
		settingActivity.startActivity(intent);
		settingActivity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
		settingActivity.finish();
	}
}
