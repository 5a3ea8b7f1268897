package com.renralio.morsescreen.service;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.CallStateListener;
import com.belrovio.callback2.Scheduler;

final class PhoneCallListener implements CallStateListener {
	final MorseScreenService service;

	PhoneCallListener(MorseScreenService morseScreenService) {
		service = morseScreenService;
	}

	@Override
	public void onIdle() {
		service.inCall = false;
		// After re-showing, the time is refreshed again 3000 ms later.
		if (service.reshowPending) {
			service.showMorseScreen();
			Scheduler scheduler = (Scheduler) ModuleRegistry.getInstance().get(
					Scheduler.class);
			DelayedRefreshTask callback = new DelayedRefreshTask(this);
			scheduler.scheduleAfter(3000, callback);
		}
		// Cleared in every case, so a single hide causes at most one re-show.
		service.reshowPending = false;
	}

	@Override
	public void onOffHook() {
		service.inCall = true;
	}

	/**
	 * When the phone rings, an attached overlay is hidden and remembered so it can return
	 * once the call is over.
	 */
	@Override
	public void onRinging() {
		service.inCall = true;
		if (service.viewAttached) {
			service.reshowPending = true;
			service.hideMorseScreen();
		}
	}
}
