package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.NumericPasswordListener;

final class StepTwoListener implements NumericPasswordListener {

	final StartupController controller;

	StepTwoListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onLoaded() {
		// Marks the numeric password step done, then rechecks all four.
		this.controller.numericPasswordReady = true;
		this.controller.tryFinish();
	}

}
