package com.renralio.morsescreen.service;

import com.belrovio.callback.Startable;

final class SmsReceivedListener implements Startable {
	final MorseScreenService service;

	SmsReceivedListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	/**
	 * Refreshes the visible overlay when this event fires.
	 */
	@Override
	public void start() {
		service.refreshMorseScreen();
	}
}
