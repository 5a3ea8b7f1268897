/*
 * Receives navigation bar events for AdapterActivity: back repeats the activity's back-key
 * redirect, while more does nothing.
 */
package com.renralio.morsescreen.activity.adapter;

import android.content.Intent;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

final class BackClickListener implements NavigationListener {
	final AdapterActivity activity;

	BackClickListener(AdapterActivity adapterActivity) {
		this.activity = adapterActivity;
	}

	@Override
	public final void onMore() {
	}

	@Override
	public final void onBack() {
		Intent intent = new Intent();
		intent.setClass(this.activity, AppPreferences.needGuidePassword() ? PasswordMorseCodeActivity.class : SettingActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		// Finishing after starting the next activity removes the adapter screen from the back
		// stack.
		this.activity.finish();
	}
}
