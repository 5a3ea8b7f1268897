package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renralio.morsescreen.activity.GuideActivity;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.activity.SplashActivity;
import com.renralio.morsescreen.statistics.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: start and splash routing. */
public class SplashTest extends AppTestBase {

	private SplashActivity splash() {
		long started = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 6000));
		assertTrue("routes after the 3 s delay", System.currentTimeMillis() - started >= 3000);
		return splash;
	}

	@Test
	public void firstRunOpensGuideAndReportsInstallOnce() throws Exception {
		next(splash(), GuideActivity.class);
		assertNotNull(server.await("/statistics/action_install", 5000));
		assertEquals(1, server.requests().stream().filter(r -> r.path().equals("/statistics/action_install")).count());
	}

	@Test
	public void laterRunsOpenSettingsWithoutCodeAndPersonalWithOne() {
		AppPreferences.disableGuide();
		next(splash(), SettingActivity.class);

		setMorseCode(1000, 1300, 1900);
		next(splash(), PersonalActivity.class);
	}
}
