/*
 * Drives PasswordMorseCodeActivity in its two modes. With no code stored, the set view takes a
 * tapped rhythm, Save and a matching repeat; it then saves the code, reports statistics and opens
 * the PIN screen. With a code and PIN already stored, the match view must first accept the current
 * rhythm. Then the set view takes the new one and the flow ends on the settings screen. Taps are
 * real touch events separated by real sleeps, because the app times them by the clock.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.PasswordNumericActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Setting the Morse code, and checking the old one before changing it. */
public class MorseCodeTest extends AppTestBase {

	/** Taps the view: once at once, then once after each gap in real milliseconds. */
	static void tap(View view, long... gaps) throws InterruptedException {
		// n gaps give n + 1 taps. i = 0 taps at once, and each later i first sleeps gaps[i - 1].
		// So gaps 150, 600 tap at about 0, 150 and 750 ms.
		for (int i = 0; i <= gaps.length; i++) {
			if (i > 0) {
				Thread.sleep(gaps[i - 1]);
			}
			long now = SystemClock.uptimeMillis();
			MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
			view.dispatchTouchEvent(down);
			// Each obtained event is recycled after dispatch, which returns it to MotionEvent's
			// pool.
			down.recycle();
		}
	}

	private static GestureHandler gestures() {
		return (GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class);
	}

	@Test
	public void setCodeSavesEnablesAndOpensPin() throws Exception {
		PasswordMorseCodeActivity activity = Robolectric.buildActivity(PasswordMorseCodeActivity.class).setup().get();
		View set = activity.findViewById(R.id.vmcs);
		assertEquals("No Morse code yet. Tap a new one, then Save.", prompt(activity));
		// Three taps with gaps 150 and 600, so the report below gives morse_code_count 3.
		tap(set, 150, 600);
		set.findViewById(R.id.btn_save).performClick();
		assertEquals("Tap the new Morse code again.", prompt(activity));
		// The repeat of the same rhythm finishes the setup on its own, with no second Save click.
		tap(set, 150, 600);

		next(activity, PasswordNumericActivity.class);
		assertEquals("Morse code saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(AppPreferences.isMorseScreenOpen());
		StubServer.Request report = server.await("/statistics/action_password_morse_code", 5000);
		assertEquals("3", report.fields().get("morse_code_count"));
		// already_set is 0 because no code was stored before this setup.
		assertEquals("0", report.fields().get("already_set"));

		freshRegistries(); // a later start reads the code back from MorseCodeMgr.dat
		gestures().load();
		// hasMorseCode becomes true only once load has finished, so it is polled instead of
		// checked once.
		assertTrue(waitFor(() -> gestures().hasMorseCode(), 5000));
	}

	@Test
	public void tapCountsOutside2To6AreInvalidAndADifferentRepeatClears() throws Exception {
		PasswordMorseCodeActivity activity = Robolectric.buildActivity(PasswordMorseCodeActivity.class).setup().get();
		View set = activity.findViewById(R.id.vmcs);
		View save = set.findViewById(R.id.btn_save);
		// One tap (no gaps) and seven taps (six gaps) fall outside 2 to 6. Save is refused with a
		// toast and the prompt stays on the first step.
		for (long[] gaps : new long[][] { {}, { 150, 150, 150, 150, 150, 150 } }) {
			tap(set, gaps);
			save.performClick();
			assertEquals(gaps.length + 1 + " taps", "A Morse code needs 2 to 6 taps.", ShadowToast.getTextOfLatestToast());
			assertEquals("No Morse code yet. Tap a new one, then Save.", prompt(activity));
		}
		// Two and six taps are the accepted limits. Each repeat swaps 600 and 150, so its second
		// tap misses. A dialog shows and the prompt goes back to the first step.
		for (long[] gaps : new long[][] { { 600 }, { 150, 150, 150, 150, 150 } }) {
			tap(set, gaps);
			save.performClick();
			assertEquals(gaps.length + 1 + " taps", "Tap the new Morse code again.", prompt(activity));
			tap(set, gaps[0] == 600 ? 150 : 600); // a different rhythm: its second tap misses
			assertEquals("No Morse code yet. Tap a new one, then Save.", prompt(activity));
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
		// None of the refused or mismatched attempts stored a code.
		assertEquals(false, gestures().hasMorseCode());
	}

	@Test
	public void oldCodeIsCheckedBeforeANewOneIsSet() throws Exception {
		// The stored rhythm has gaps of 150 and 600, the reverse of the first attempt below.
		setMorseCode(1000, 1150, 1750);
		((NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class)).setPassword(Arrays.asList(1, 2, 3, 4));

		PasswordMorseCodeActivity activity = Robolectric.buildActivity(PasswordMorseCodeActivity.class).setup().get();
		View match = activity.findViewById(R.id.vpmcm);
		assertEquals("Tap your current Morse code.", prompt(activity));
		tap(match, 600, 150);
		assertTrue(waitFor(() -> "Wrong Morse code.".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals(View.VISIBLE, match.getVisibility());

		// A single tap leaves an attempt unfinished. Reset drops it, so the correct run after it
		// starts from nothing.
		tap(match);
		match.findViewById(R.id.btn_reset).performClick();
		tap(match, 150, 600);
		assertTrue(waitFor(() -> "Morse code correct.".equals(ShadowToast.getTextOfLatestToast()), 3000));
		assertEquals("Tap a new Morse code, then Save.", prompt(activity));
		assertEquals(View.GONE, match.getVisibility());

		View set = activity.findViewById(R.id.vmcs);
		// Two taps 400 apart, then Save and the same repeat. Because a code already existed, the
		// flow goes to settings and already_set is 1.
		tap(set, 400);
		set.findViewById(R.id.btn_save).performClick();
		tap(set, 400);
		next(activity, SettingActivity.class);
		assertEquals("1", server.await("/statistics/action_password_morse_code", 5000).fields().get("already_set"));
	}
}
