/*
 * Exercises the navigation screens: the drawer on the personal screen, the about page, the
 * problems list and the device adapter page. Drawer state is read only after frames have been
 * drawn, so the open or close animation has run. Rows and title bar buttons are clicked, and the
 * activity each one starts is checked. The adapter test overwrites Build.MANUFACTURER through
 * reflection and puts the original back in a finally block, so later tests see the real value.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renralio.morsescreen.activity.AboutActivity;
import com.renralio.morsescreen.activity.FeedbackActivity;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.activity.ProblemActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.activity.adapter.AdapterActivity;
import com.renralio.morsescreeno.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Drawer menu, about, problems and device adapter. */
public class ScreensTest extends AppTestBase {

	private static PersonalActivity personal() {
		return Robolectric.buildActivity(PersonalActivity.class).setup().get();
	}

	/** The title bar's back (here: help) and more buttons. */
	private static View navButton(android.app.Activity activity, int index) {
		// Children of the xuinb bar are taken by position; the tests use index 2 and index 3.
		return ((ViewGroup) activity.findViewById(R.id.xuinb)).getChildAt(index);
	}

	/** Whether the drawer is open once the screen has drawn its frames for half a second. */
	private static boolean drawerShown(PersonalActivity personal) {
		View screen = personal.getWindow().getDecorView();
		// The bitmap is sized to the decor view so each draw has a full-size target.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// 30 frames of 16 ms come to 480 ms, enough time for the drawer animation to settle before
		// its state is read.
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			screen.draw(canvas);
		}
		return ((DrawerLayout) personal.findViewById(R.id.dl)).isDrawerOpen(Gravity.END);
	}

	@Test
	public void drawerOpensFromMenuKeyAndMoreAndItsRowsOpenTheirScreens() throws Exception {
		PersonalActivity personal = personal();
		assertFalse(drawerShown(personal));
		// A menu key-down on its own opens the drawer.
		personal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(drawerShown(personal));
		((DrawerLayout) personal.findViewById(R.id.dl)).closeDrawer(Gravity.END);
		assertFalse(drawerShown(personal));
		navButton(personal, 3).performClick();
		assertTrue(drawerShown(personal));

		// Each row is clicked on a newly built personal screen, and the activity it starts is
		// checked.
		personal.findViewById(R.id.rl_setting).performClick();
		next(personal, SettingActivity.class);
		personal = personal();
		personal.findViewById(R.id.rl_feedback).performClick();
		next(personal, FeedbackActivity.class);
		personal = personal();
		personal.findViewById(R.id.rl_about).performClick();
		next(personal, AboutActivity.class);
		// Only the about row is checked to finish the personal screen; the help button below
		// leaves it running.
		assertTrue(personal.isFinishing());

		// The help button opens the problems over the personal screen and reports it.
		personal = personal();
		navButton(personal, 2).performClick();
		next(personal, ProblemActivity.class);
		assertFalse(personal.isFinishing());
		// The statistics report arrives asynchronously, so the server is awaited for up to 5
		// seconds.
		assertNotNull(server.await("/statistics/action_problem", 5000));
	}

	@Test
	public void aboutShowsTheVersionNameAndBackReturnsToPersonal() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(texts(about.findViewById(R.id.tv_version)).contains("Version 1.0"));
		about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		next(about, PersonalActivity.class);
		assertTrue(about.isFinishing());

		about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// On the about screen, the button at index 2 goes back to the personal screen and finishes
		// about.
		navButton(about, 2).performClick();
		next(about, PersonalActivity.class);
		assertTrue(about.isFinishing());
	}

	@Test
	public void eachProblemTitleTogglesItsDescriptionAndArrow() {
		ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class).setup().get();
		int[] titles = { R.id.rl_title1, R.id.rl_title2, R.id.rl_title3, R.id.rl_title4, R.id.rl_title5, R.id.rl_title6 };
		int[] arrows = { R.id.iv_arrow1, R.id.iv_arrow2, R.id.iv_arrow3, R.id.iv_arrow4, R.id.iv_arrow5, R.id.iv_arrow6 };
		int[] descriptions = { R.id.ll_description1, R.id.ll_description2, R.id.ll_description3,
				R.id.ll_description4, R.id.ll_description5, R.id.ll_description6 };
		// Each pass opens one title, checks every description and arrow, then closes it again, so
		// the next pass starts with all six closed.
		for (int i = 0; i < 6; i++) {
			assertEquals(View.GONE, problems.findViewById(descriptions[i]).getVisibility());
			assertEquals(R.drawable.problem_arrow_down, shadowOf(problems.findViewById(arrows[i]).getBackground()).getCreatedFromResId());
			problems.findViewById(titles[i]).performClick();
			for (int j = 0; j < 6; j++) {
				// Exactly one of the six, the one just clicked, may be open.
				boolean open = i == j;
				assertEquals(open ? View.VISIBLE : View.GONE, problems.findViewById(descriptions[j]).getVisibility());
				assertEquals(open ? R.drawable.problem_arrow_up : R.drawable.problem_arrow_down,
						shadowOf(problems.findViewById(arrows[j]).getBackground()).getCreatedFromResId());
			}
			problems.findViewById(titles[i]).performClick();
			assertEquals(View.GONE, problems.findViewById(descriptions[i]).getVisibility());
		}
	}

	@Test
	public void adapterButtonsOpenAppDetailsAndPermissionEditorWhenTheDeviceHasThem() {
		String manufacturer = Build.MANUFACTURER;
		// MANUFACTURER is a static final field, so it is written through reflection.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
		try {
			AdapterActivity adapter = Robolectric.buildActivity(AdapterActivity.class).setup().get();
			View details = adapter.findViewById(R.id.btn_floating_window);
			View permissions = adapter.findViewById(R.id.btn_auto_start);
			details.performClick();
			permissions.performClick();
			// No activity resolves either intent yet, so both clicks start nothing.
			assertNull(shadowOf(adapter).getNextStartedActivity());

			Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
					Uri.parse("package:com.renralio.morsescreen"));
			Intent editorIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			for (Intent intent : new Intent[] { detailsIntent, editorIntent }) {
				ResolveInfo info = new ResolveInfo();
				info.activityInfo = new android.content.pm.ActivityInfo();
				info.activityInfo.packageName = "com.android.settings";
				info.activityInfo.name = "Screen";
				// Registering a resolver makes the package manager report a handler for the
				// intent, after which the same clicks do launch.
				shadowOf(adapter.getPackageManager()).addResolveInfoForIntent(intent, info);
			}
			details.performClick();
			// filterEquals compares action, data, type, component and categories, not extras.
			assertTrue(detailsIntent.filterEquals(shadowOf(adapter).getNextStartedActivity()));
			permissions.performClick();
			assertTrue(editorIntent.filterEquals(shadowOf(adapter).getNextStartedActivity()));
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
		}
	}
}
