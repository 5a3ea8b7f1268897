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
		// Both outcomes increment setStep, so it counts match attempts whatever the result.
		activity.showStep(4098);
		activity.setStep++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_match_password_numeric_success_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onFailure() {
		// This differs from onSuccess only in the step code passed to showStep and in the toast
		// text.
		activity.showStep(4097);
		activity.setStep++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_match_password_numeric_error_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onCancel() {
	}
}
