/*
 * Checks the settings screen: each switch, tapped with real down and up touch events, writes its
 * preference. Depending on the switch, it sends a command to the lock service or stops it, and
 * reports the new value to the statistics server. Switching the lock on without a stored Morse
 * code opens the code screen instead. The adapter row shows only for one manufacturer value, which
 * is set through reflection and restored afterwards.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.PasswordNumericActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.activity.adapter.AdapterActivity;
import com.renralio.morsescreen.service.MorseScreenService;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Settings. */
public class SettingTest extends AppTestBase {

	private static SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** A finger down and up on the switch, as a user taps it. */
	private static void tap(Activity activity, int id) {
		// Touches at (1, 1) inside the view, with the up event 50 ms after the down so it reads as
		// a tap.
		View view = activity.findViewById(id);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The value1 of every report sent to this statistics path, in order. */
	private static List<String> reported(String action, int count) {
		// For example, "sound" gives "/statistics/action_setting_sound".
		String path = "/statistics/action_setting_" + action;
		// The wait's result is ignored, so if too few reports arrive the list comparison is what
		// fails.
		waitFor(() -> server.requests().stream().filter(r -> r.path().equals(path)).count() >= count, 5000);
		return server.requests().stream().filter(r -> r.path().equals(path))
				.map(r -> r.fields().get("value1")).collect(Collectors.toList());
	}

	private static String nextServiceAction() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Fails unless the next started service is the lock service; with the queue empty the
		// intent is null and this line throws.
		assertEquals(MorseScreenService.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("morse_screen_action");
	}

	@Test
	public void switchesStoreAndReportTheirPreferences() {
		// A code is stored first, so switching the lock on creates the lock instead of opening the
		// code screen.
		setMorseCode(1000, 1300, 1900);
		SettingActivity settings = settings();

		tap(settings, R.id.xuisbci_open_morse_screen);
		assertTrue(AppPreferences.isMorseScreenOpen());
		assertEquals("create_morse_screen", nextServiceAction());
		tap(settings, R.id.xuisbci_open_effect_sound);
		// Sound, vibrate and full screen start on, so one tap turns each off.
		assertFalse(AppPreferences.isEffectSoundOpen());
		tap(settings, R.id.xuisbci_open_effect_vibrate);
		assertFalse(AppPreferences.isEffectVibrateOpen());
		tap(settings, R.id.xuisbci_open_full_screen);
		assertFalse(AppPreferences.isFullScreenOpen());
		// The queue is read in order, so this passes only if sound and vibrate queued no service
		// command of their own.
		assertEquals("rebuild_morse_screen", nextServiceAction());

		// Turning the icon off asks first; cancel keeps it on and puts the switch back, so the
		// next tap asks again.
		tap(settings, R.id.xuisbci_open_status_bar_icon);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getWindow().getDecorView().findViewWithTag("dialog_button_cancel").performClick();
		assertFalse(ask.isShowing());
		assertTrue(AppPreferences.isStatusBarIconOpen());
		tap(settings, R.id.xuisbci_open_status_bar_icon);
		Dialog again = ShadowDialog.getLatestDialog();
		// The second tap shows a new dialog, not the cancelled one again.
		assertTrue(again != ask && again.isShowing());
		again.getWindow().getDecorView().findViewWithTag("dialog_button_ok").performClick();
		assertFalse(AppPreferences.isStatusBarIconOpen());
		assertEquals("update_icon", nextServiceAction());

		tap(settings, R.id.xuisbci_open_morse_screen);
		assertFalse(AppPreferences.isMorseScreenOpen());
		// Turning the lock off stops the service instead of sending it an action.
		assertEquals(MorseScreenService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

		// Two reports for the lock switch: on first, then off.
		assertEquals(List.of("1", "0"), reported("open_morse_screen", 2));
		assertEquals(List.of("0"), reported("sound", 1));
		assertEquals(List.of("0"), reported("vibrate", 1));
		assertEquals(List.of("0"), reported("full_screen", 1));
		assertEquals(List.of("0"), reported("status_bar_icon", 1));
	}

	@Test
	public void lockOnWithoutCodeOpensMorseScreenAndRowsOpenTheirScreens() {
		SettingActivity settings = settings();
		tap(settings, R.id.xuisbci_open_morse_screen);
		// With no code stored, the switch leaves the lock off.
		assertFalse(AppPreferences.isMorseScreenOpen());
		next(settings, PasswordMorseCodeActivity.class);
		assertTrue(settings.isFinishing());

		settings = settings();
		settings.findViewById(R.id.rl_password_morse_code).performClick();
		next(settings, PasswordMorseCodeActivity.class);
		settings = settings();
		settings.findViewById(R.id.rl_password_numeric).performClick();
		next(settings, PasswordNumericActivity.class);
	}

	@Test
	public void xiaomiRowOnlyOnXiaomi() {
		// Under the default manufacturer value the row is hidden.
		assertEquals(View.GONE, settings().findViewById(R.id.rl_adapter).getVisibility());
		String manufacturer = Build.MANUFACTURER;
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
		try {
			SettingActivity settings = settings();
			View row = settings.findViewById(R.id.rl_adapter);
			assertEquals(View.VISIBLE, row.getVisibility());
			assertTrue(texts(row).contains("小米"));
			row.performClick();
			assertNotNull(next(settings, AdapterActivity.class));
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
		}
	}
}
