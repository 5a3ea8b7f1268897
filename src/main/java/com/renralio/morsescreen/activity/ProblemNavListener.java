/*
 * Back finishes ProblemActivity. PersonalNavListener opens it without finishing PersonalActivity,
 * so the user returns there. The more action does nothing.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreeno.R;

final class ProblemNavListener implements NavigationListener {
	final ProblemActivity activity;

	ProblemNavListener(ProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		activity.finish();
		activity.overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
	}

	@Override
	public final void onMore() {
	}
}
