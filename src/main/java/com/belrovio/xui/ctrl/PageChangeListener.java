/*
 * Relays ViewPager page selection to an XUIViewPager; scroll and scroll-state events are ignored.
 */
package com.belrovio.xui.ctrl;

import android.support.v4.view.ViewPager;

/**
 * {@link ViewPager.OnPageChangeListener} for the {@link XUIViewPager}
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final XUIViewPager pager;

	PageChangeListener(XUIViewPager pager) {
		super();
		this.pager = pager;
	}

	public final void onPageScrolled(int position, float offset, int offsetPixels) {}

    public final void onPageSelected(int position) {
        // The indicator moves first, and the pager's listener, when one is set, is told
        // afterwards.
        this.pager.updateIndicator(position);
        if ( this.pager.listener != null ) {
            this.pager.listener.onPageSelected(position);
        }
    }

    public final void onPageScrollStateChanged(int state) {}
}
