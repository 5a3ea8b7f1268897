/*
 * The back action replaces PasswordNumericActivity with SettingActivity, using the
 * left-enter/right-exit animation, so Back lands on settings whatever screen opened this one. The
 * more action does nothing.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreeno.R;

final class PasswordNumericNavListener implements NavigationListener {
	final PasswordNumericActivity activity;

	PasswordNumericNavListener(PasswordNumericActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMore() {
	}

	@Override
	public final void onBack() {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		activity.finish();
	}
}
