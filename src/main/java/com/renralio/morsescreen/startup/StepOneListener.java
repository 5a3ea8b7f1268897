package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.MorseCodeListener;

final class StepOneListener implements MorseCodeListener {

	final StartupController controller;

	StepOneListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onLoaded() {
		// Only onLoaded completes the gesture step; onMiss and onMatch leave it open.
		this.controller.gestureReady = true;
		this.controller.tryFinish();
	}

	@Override
	public final void onMiss() {}

	@Override
	public final void onMatch() {}

}
