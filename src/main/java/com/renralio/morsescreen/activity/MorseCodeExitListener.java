package com.renralio.morsescreen.activity;

import com.belrovio.callback.TimerControl;

/**
 * reset() finishes the activity. cancel() does nothing.
 */
final class MorseCodeExitListener implements TimerControl {
	final PasswordMorseCodeActivity activity;

	MorseCodeExitListener(PasswordMorseCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void reset() {
		activity.finish();
	}

	@Override
	public final void cancel() {
	}
}
