/*
 * A click in PersonalActivity opens AboutActivity with the right-enter/left-exit animation and
 * finishes PersonalActivity, so it is not left beneath the About screen.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.View;

import com.renralio.morsescreeno.R;

final class PersonalAboutClickListener implements View.OnClickListener {
	final PersonalActivity activity;

	PersonalAboutClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 跳转到关于我们页面
		Intent intent = new Intent();
		intent.setClass(activity, AboutActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
		activity.finish();
	}
}
