/*
 * Keeps the pager in step with the tab bar: selecting tab index shows page index in viewPager.
 * PersonalPageListener does the reverse.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.TabSelectListener;

final class PersonalIndexListener implements TabSelectListener {
	final PersonalActivity activity;

	PersonalIndexListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int index) {
		activity.viewPager.setCurrentPage(index);
	}
}
