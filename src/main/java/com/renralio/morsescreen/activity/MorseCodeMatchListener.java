/*
 * Reacts to the outcome of matching the Morse code input in PasswordMorseCodeActivity. A match
 * moves to STEP_SET_NEW_MORSE_CODE and a mismatch shows STEP_ALREADY_SET_MORSE_CODE again, and
 * each shows its own short toast.
 */
package com.renralio.morsescreen.activity;

import android.widget.Toast;

import com.renralio.morsescreen.view.MorseInputCallback;
import com.renralio.morsescreeno.R;

final class MorseCodeMatchListener implements MorseInputCallback {
	final PasswordMorseCodeActivity activity;

	MorseCodeMatchListener(PasswordMorseCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// Both outcomes increment matchOldCount, so it counts match attempts whatever the result.
		activity.showStep(PasswordMorseCodeActivity.STEP_ALREADY_SET_MORSE_CODE);
		activity.matchOldCount++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_morse_code_toast_match_morse_code_error_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onSuccess() {
		activity.showStep(PasswordMorseCodeActivity.STEP_SET_NEW_MORSE_CODE);
		activity.matchOldCount++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_morse_code_toast_match_morse_code_success_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * A cancelled input changes neither the step nor matchOldCount, and shows no toast.
	 */
	@Override
	public final void onCancel() {
	}
}
