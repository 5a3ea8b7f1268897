/*
 * Drives the PIN screen through its keypad buttons and checks prompts, toasts and the stored PIN.
 * One test sets a PIN twice and confirms it survives a reload of the registries. Another rejects
 * short and mismatched entries, and a third checks an existing PIN on the vpnm view. The stored
 * PIN is always read through the NumericPassword contract fetched from the ServiceLocator.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renralio.morsescreen.activity.PasswordNumericActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreeno.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Setting the PIN, and checking it. */
public class NumericPasswordTest extends AppTestBase {
	/**
	 * Indexed by digit value, so KEYS[d] is the button for digit d; the order must stay 0 through
	 * 9.
	 */
	private static final int[] KEYS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
			R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };

	private static void press(View pad, String digits) {
		for (char c : digits.toCharArray()) {
			// Subtracting '0' turns the character into its digit: '5' - '0' = 5 selects btn5,
			// while any non-digit character gives an index outside 0..9 and throws.
			pad.findViewById(KEYS[c - '0']).performClick();
		}
	}

	private static NumericPassword pins() {
		// Looked up on every call rather than cached, so calls after freshRegistries reach
		// whatever instance the locator then holds.
		return (NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class);
	}

	@Test
	public void setPinSavesAndOpensSettings() throws Exception {
		PasswordNumericActivity activity = Robolectric.buildActivity(PasswordNumericActivity.class).setup().get();
		View set = activity.findViewById(R.id.vpns);
		assertEquals("No PIN yet. Enter 4 digits, then Save.", prompt(activity));
		press(set, "2580");
		set.findViewById(R.id.btn_save).performClick();
		assertEquals("Enter the new PIN again.", prompt(activity));
		// No Save click follows the repeat; entering the fourth matching digit is what moves on to
		// the settings screen.
		press(set, "2580");

		next(activity, SettingActivity.class);
		assertEquals("PIN saved.", ShadowToast.getTextOfLatestToast());
		// The report says "0" for already_set because this run started with no PIN stored.
		assertEquals("0", server.await("/statistics/action_password_numeric", 5000).fields().get("already_set"));

		freshRegistries(); // a later start reads the PIN back from PasswordNumeric.dat
		pins().load();
		// Loading may finish later, so the test polls hasPassword for up to 5 seconds before
		// comparing digits.
		assertTrue(waitFor(() -> pins().hasPassword(), 5000));
		assertTrue(pins().matches(Arrays.asList(2, 5, 8, 0)));
	}

	@Test
	public void pinNeedsFourDigitsAndTheSameRepeat() {
		PasswordNumericActivity activity = Robolectric.buildActivity(PasswordNumericActivity.class).setup().get();
		View set = activity.findViewById(R.id.vpns);
		View save = set.findViewById(R.id.btn_save);
		press(set, "123");
		save.performClick();
		assertEquals("A PIN needs 4 digits.", ShadowToast.getTextOfLatestToast());
		assertEquals("No PIN yet. Enter 4 digits, then Save.", prompt(activity));

		// Only 1, 2, 3, 4 are kept, so the length check passes, and the repeat 1235 below differs
		// in its last digit.
		press(set, "12345"); // the fifth digit is dropped
		save.performClick();
		assertEquals("Enter the new PIN again.", prompt(activity));
		press(set, "1235");
		// A mismatch sends the screen back to the first entry rather than asking for the repeat
		// again.
		assertEquals("The PINs did not match. Try again.", ShadowToast.getTextOfLatestToast());
		assertEquals("No PIN yet. Enter 4 digits, then Save.", prompt(activity));

		press(set, "1234"); // the first entry starts afresh
		save.performClick();
		press(set, "1234");
		next(activity, SettingActivity.class);
		assertTrue(pins().matches(Arrays.asList(1, 2, 3, 4)));
	}

	@Test
	public void pinIsChecked() {
		// The PIN is stored before the activity is built, so the screen opens on the vpnm view for
		// checking.
		pins().setPassword(Arrays.asList(7, 7, 0, 1));
		PasswordNumericActivity activity = Robolectric.buildActivity(PasswordNumericActivity.class).setup().get();
		View match = activity.findViewById(R.id.vpnm);
		assertEquals("Enter your current PIN.", prompt(activity));
		press(match, "7702");
		assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());

		press(match, "77");
		match.findViewById(R.id.btn_reset).performClick(); // reset clears the two digits
		press(match, "7701");
		assertEquals("PIN correct.", ShadowToast.getTextOfLatestToast());
		assertEquals("Enter a new 4-digit PIN, then Save.", prompt(activity));
		// After a correct PIN the vpnm view is hidden and the screen switches to setting a new
		// PIN.
		assertEquals(View.GONE, match.getVisibility());
	}
}
