/*
 * Handles PersonalActivity's title-bar actions. Back opens ProblemActivity and reports the visit
 * as a statistics event; more opens the drawer from the end edge.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.Gravity;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreeno.R;

final class PersonalNavListener implements NavigationListener {
	final PersonalActivity activity;

	PersonalNavListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		// 跳转到常见问题页面
		Intent intent = new Intent();
		intent.setClass(activity, ProblemActivity.class);
		activity.startActivity(intent);
		// PersonalActivity is not finished here, so ProblemNavListener's finish() returns to it.
		activity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);

		// 上报常见问题统计
		StatisticsHelper.reportEvent("http://www.app-stats.example/statistics/action_problem", null);
	}

	@Override
	public final void onMore() {
		activity.drawerLayout.openDrawer(Gravity.END);
	}
}
