package com.renralio.morsescreen.service;

import com.belrovio.callback.TimerControl;

final class ScreenEventListener implements TimerControl {
	final MorseScreenService service;

	ScreenEventListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	/**
	 * Both callbacks do nothing while the system keyguard is showing, so the overlay never sits on
	 * top of it.
	 */
	@Override
	public void cancel() {
		if (!service.keyguardShowing) {
			service.showMorseScreen();
			service.refreshMorseScreen();
		}
	}

	@Override
	public void reset() {
		if (!service.keyguardShowing) {
			// The wake lock is held while unlocking is activated and the overlay is added, then
			// released.
			service.wakeLockManager.acquire();
			service.unlockManager.activate();
			service.showMorseScreen();
			service.wakeLockManager.release();
		}
	}
}
