package com.renralio.morsescreen.activity;

import com.belrovio.callback.ScreenStateListener;

/**
 * The screen turning off finishes the activity; turning on does nothing.
 */
final class MorseCodeExitListener implements ScreenStateListener {
	final PasswordMorseCodeActivity activity;

	MorseCodeExitListener(PasswordMorseCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenOff() {
		activity.finish();
	}

	@Override
	public final void onScreenOn() {
	}
}
