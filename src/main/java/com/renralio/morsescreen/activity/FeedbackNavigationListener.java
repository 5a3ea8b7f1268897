/*
 * Handles the feedback screen's navigation bar: pressing back opens PersonalActivity with a
 * left-enter, right-exit slide and finishes the feedback screen.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreeno.R;

final class FeedbackNavigationListener implements NavigationListener
{
	final FeedbackActivity feedbackActivity;
	
	FeedbackNavigationListener(FeedbackActivity activity)
	{
		feedbackActivity = activity;
	}
	

	@Override
	public final void onBack()
	{
		Intent intent = new Intent();
		{
			intent.setClass(feedbackActivity, PersonalActivity.class);
		}
		feedbackActivity.startActivity(intent);
		feedbackActivity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		feedbackActivity.finish();
	}
	

	/**
	 * Pressing the more button takes no action.
	 */
	@Override
	public final void onMore()
	{
		
	}
}
