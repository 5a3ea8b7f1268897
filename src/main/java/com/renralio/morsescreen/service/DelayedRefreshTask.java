package com.renralio.morsescreen.service;

import com.belrovio.callback2.Task;

/**
 * Scheduled task that refreshes the overlay time after a phone call.
 */
final class DelayedRefreshTask implements Task {
	final PhoneCallListener parent;

	DelayedRefreshTask(PhoneCallListener phoneCallListener) {
		parent = phoneCallListener;
	}

	@Override
	public void run() {
		parent.service.refreshMorseScreen();
	}
}
