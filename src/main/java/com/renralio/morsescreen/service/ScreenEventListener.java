package com.renralio.morsescreen.service;

import com.belrovio.callback.ScreenStateListener;

final class ScreenEventListener implements ScreenStateListener {
	final MorseScreenService service;

	ScreenEventListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	/**
	 * Both callbacks do nothing during a phone call, so the overlay never sits on top of the call
	 * screen.
	 */
	@Override
	public void onScreenOn() {
		if (!service.inCall) {
			service.showMorseScreen();
			service.refreshMorseScreen();
		}
	}

	@Override
	public void onScreenOff() {
		if (!service.inCall) {
			// The wake lock is held while the keyguard is disabled and the overlay is added, then
			// released.
			service.wakeLockManager.acquire();
			service.keyguardController.disableKeyguard();
			service.showMorseScreen();
			service.wakeLockManager.release();
		}
	}
}
