/*
 * Opens the guide and checks that it has three pages with one dot each. It moves to the last page
 * and checks that only that page's dot uses the selected drawable. The go button then opens the
 * Morse code setup and finishes the guide, or opens the adapter screen when a particular
 * manufacturer is reported.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renralio.morsescreen.activity.GuideActivity;
import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.adapter.AdapterActivity;
import com.renralio.morsescreeno.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

/** The guide's three pages, dots and "go" button. */
public class GuideTest extends AppTestBase {

	private GuideActivity guideOnLastPage() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewGroup xuivp = guide.findViewById(R.id.xuivp);
		// The pager and the dot row are the first and second children of the xuivp container.
		ViewPager pager = (ViewPager) xuivp.getChildAt(0);
		ViewGroup dots = (ViewGroup) xuivp.getChildAt(1);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		pager.setCurrentItem(2);
		for (int i = 0; i < 3; i++) {
			// Dot i must use the selected drawable only for i == 2, the page just chosen. The
			// others must use the normal drawable.
			assertEquals(i == 2 ? R.drawable.guide_dot_select : R.drawable.guide_dot_normal,
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
		}
		return guide;
	}

	@Test
	public void goOpensMorseCodeSetup() {
		GuideActivity guide = guideOnLastPage();
		guide.findViewById(R.id.btn_go).performClick();
		next(guide, PasswordMorseCodeActivity.class);
		assertEquals(true, guide.isFinishing());
	}

	@Test
	public void goOpensAdapterOnXiaomi() {
		// ShadowBuild changes the reported manufacturer for this test only. For this value, go
		// leads to the adapter screen instead of the Morse code setup.
		ShadowBuild.setManufacturer("Xiaomi");
		GuideActivity guide = guideOnLastPage();
		guide.findViewById(R.id.btn_go).performClick();
		next(guide, AdapterActivity.class);
	}
}
