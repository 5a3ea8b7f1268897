package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.Updatable;

final class StepTwoListener implements Updatable {

	final StartupController controller;

	StepTwoListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void update() {
		// Marks the pattern step done, then rechecks all four.
		this.controller.patternReady = true;
		this.controller.tryFinish();
	}

}
