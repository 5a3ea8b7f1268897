package com.renralio.morsescreen.service;

import com.belrovio.callback.Startable;

final class ViewRefreshListener implements Startable {
	final MorseScreenService service;

	ViewRefreshListener(MorseScreenService morseScreenService) {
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
