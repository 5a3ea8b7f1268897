package com.renralio.morsescreen.service;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.Lifecycle;
import com.belrovio.callback2.Scheduler;

final class KeyguardListener implements Lifecycle {
	final MorseScreenService service;

	KeyguardListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	@Override
	public void start() {
		service.keyguardShowing = false;
		// After re-showing, the time is refreshed again 3000 ms later.
		if (service.reshowPending) {
			service.showMorseScreen();
			Scheduler scheduler = (Scheduler) ModuleRegistry.getInstance().get(
					Scheduler.class);
			DelayedShowCallback callback = new DelayedShowCallback(this);
			scheduler.scheduleAfter(3000, callback);
		}
		// Cleared in every case, so a single hide causes at most one re-show.
		service.reshowPending = false;
	}

	@Override
	public void stop() {
		service.keyguardShowing = true;
	}

	/**
	 * When the keyguard appears, an attached overlay is hidden and remembered so it can return
	 * once the keyguard goes away.
	 */
	@Override
	public void release() {
		service.keyguardShowing = true;
		if (service.viewAttached) {
			service.reshowPending = true;
			service.hideMorseScreen();
		}
	}
}
