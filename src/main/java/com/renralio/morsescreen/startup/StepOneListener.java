package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.Lifecycle;

final class StepOneListener implements Lifecycle {

	final StartupController controller;

	StepOneListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Only run completes the gesture step; pause and close leave it open.
		this.controller.gestureReady = true;
		this.controller.tryFinish();
	}

	@Override
	public final void pause() {}

	@Override
	public final void close() {}

}
