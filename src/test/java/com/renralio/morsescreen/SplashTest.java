/*
 * Checks where the splash screen routes after its delay: the guide on a first run, and settings
 * once the guide is done but no code is set. With a code stored it opens the personal screen. It
 * also checks that leaving the splash early starts nothing, and that stopping the Scheduler drops
 * calls already posted.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrovio.callback2.Scheduler;
import com.belrovio.core.ModuleRegistry;
import com.renralio.morsescreen.activity.GuideActivity;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.activity.SplashActivity;
import com.renralio.morsescreen.statistics.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Start and splash routing. */
public class SplashTest extends AppTestBase {

	private SplashActivity splash() {
		long started = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Polls for up to 6 seconds, and the next assertion fails if routing came sooner than 3
		// seconds.
		assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 6000));
		assertTrue("routes after the 3 s delay", System.currentTimeMillis() - started >= 3000);
		return splash;
	}

	@Test
	public void firstRunOpensGuideAndReportsInstallOnce() throws Exception {
		next(splash(), GuideActivity.class);
		assertNotNull(server.await("/statistics/action_install", 5000));
		// The install report must be sent exactly once.
		assertEquals(1, server.requests().stream().filter(r -> r.path().equals("/statistics/action_install")).count());
	}

	@Test
	public void laterRunsOpenSettingsWithoutCodeAndPersonalWithOne() {
		AppPreferences.disableGuide();
		next(splash(), SettingActivity.class);

		setMorseCode(1000, 1300, 1900);
		next(splash(), PersonalActivity.class);
	}

	@Test
	public void backDuringTheDelayOpensNothing() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		// The splash is destroyed before its delay ends; the 3500 ms idle then covers the full 3
		// s.
		splash.pause().stop().destroy();
		idle(3500);
		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
	}

	@Test
	public void cancelledDelayDropsItsCallAlreadyPosted() throws Exception {
		Scheduler delay = (Scheduler) ModuleRegistry.getInstance().get(Scheduler.class);
		boolean[] ran = new boolean[2];
		delay.scheduleAfter(0, () -> ran[0] = true);
		// The sleep gives the zero-delay call time to be posted before stop.
		Thread.sleep(200);
		delay.stop();
		// After stop, scheduleAfter still accepts a new call and returns true.
		assertTrue(delay.scheduleAfter(60000, () -> ran[1] = true));
		idle(100);
		assertFalse("neither the cancelled call nor the next one runs now", ran[0] || ran[1]);
	}
}
