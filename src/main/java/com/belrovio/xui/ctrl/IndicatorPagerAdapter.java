/*
 * Supplies the page views of an XUIViewPager to a ViewPager. The page count and each view are read
 * from the pager's pages list by position, and nothing is saved or restored across state changes.
 */
package com.belrovio.xui.ctrl;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The Adapter that is used inside the {@link XUIViewPager}
 */
final class IndicatorPagerAdapter extends PagerAdapter {

	final XUIViewPager pager;

	IndicatorPagerAdapter(XUIViewPager pager) {
		super();
		this.pager = pager;
	}
	
	@Override
	public final int getCount() {
		return this.pager.pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View)this.pager.pages.get(position));
        // The view itself is the key object, which isViewFromObject matches by identity.
        return ((View)this.pager.pages.get(position));
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	/**
	 * Looks the view up again by position instead of using object, so pages must still hold that
	 * view at this index.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View)this.pager.pages.get(position));
	}
	
	@Override
	public final void startUpdate(View container) {}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void finishUpdate(View container) {}
	
	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {}

	@Override
	public final Parcelable saveState() {
		return null;
	}
}
