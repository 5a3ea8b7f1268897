package com.renralio.morsescreen.service;

import com.belrovio.callback2.Task;

/**
 * Scheduled task that refreshes the overlay time after the keyguard is dismissed.
 */
final class DelayedShowCallback implements Task {
	final KeyguardListener parent;

	DelayedShowCallback(KeyguardListener keyguardListener) {
		parent = keyguardListener;
	}

	@Override
	public void run() {
		parent.service.refreshMorseScreen();
	}
}
