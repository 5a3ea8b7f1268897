package com.renralio.morsescreen.service;

import com.belrovio.callback.Stoppable;

final class UserPresentListener implements Stoppable {
	final MorseScreenService service;

	UserPresentListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	/**
	 * Refreshes the visible overlay when this event fires.
	 */
	@Override
	public void stop() {
		service.refreshMorseScreen();
	}
}
