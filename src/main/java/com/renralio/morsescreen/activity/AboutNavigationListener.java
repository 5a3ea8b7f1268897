/*
 * Handles the About screen's navigation bar: pressing back opens PersonalActivity with a
 * left-enter, right-exit slide and finishes the About screen.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.xui.ctrl.NavigationListener;
import com.renralio.morsescreeno.R;

final class AboutNavigationListener implements NavigationListener
{
	final AboutActivity aboutActivity;
	
	AboutNavigationListener(AboutActivity activity)
	{
		aboutActivity = activity;
	}
	
	@Override
	public final void onBack()
	{
		Intent intent = new Intent();
		{
			intent.setClass(aboutActivity, PersonalActivity.class);
		}
		aboutActivity.startActivity(intent);
		aboutActivity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		aboutActivity.finish();
	}
	
	/**
	 * Pressing the more button takes no action.
	 */
	@Override
	public final void onMore() {}
}
