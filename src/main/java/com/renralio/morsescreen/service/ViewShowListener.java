package com.renralio.morsescreen.service;

import com.belrovio.callback.Stoppable;

final class ViewShowListener implements Stoppable {
	final MorseScreenService service;

	ViewShowListener(MorseScreenService morseScreenService) {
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
