/*
 * Mirrors a page change onto the tab bar by selecting tab position; PersonalIndexListener keeps
 * them in step the other way.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.PageSelectListener;

final class PersonalPageListener implements PageSelectListener {
	final PersonalActivity activity;

	PersonalPageListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.tabBar.selectTab(position);
	}
}
