/*
 * Reacts to the outcome of matching the numeric password input in PasswordNumericActivity. A match
 * moves to STEP_SET_NEW_NUMERIC and a mismatch shows STEP_ALREADY_SET_NUMERIC again, and each
 * shows its own short toast.
 */
package com.renralio.morsescreen.activity;

import android.widget.Toast;

import com.renralio.morsescreen.view.NumericScreenCallback;
import com.renralio.morsescreeno.R;

final class NumericMatchListener implements NumericScreenCallback {
	final PasswordNumericActivity activity;

	NumericMatchListener(PasswordNumericActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// Both outcomes increment matchOldCount, so it counts match attempts whatever the result.
		activity.showStep(PasswordNumericActivity.STEP_SET_NEW_NUMERIC);
		activity.matchOldCount++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_match_password_numeric_success_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onFailure() {
		activity.showStep(PasswordNumericActivity.STEP_ALREADY_SET_NUMERIC);
		activity.matchOldCount++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_match_password_numeric_error_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * A cancelled input changes neither the step nor matchOldCount, and shows no toast.
	 */
	@Override
	public final void onCancel() {
	}
}
