/*
 * A click in PersonalActivity opens SettingActivity with the right-enter/left-exit animation and
 * finishes PersonalActivity, so it is not left beneath settings.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.View;

import com.renralio.morsescreeno.R;

final class PersonalSettingClickListener implements View.OnClickListener {
	final PersonalActivity activity;

	PersonalSettingClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 跳转到设置页面
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
		activity.finish();
	}
}
