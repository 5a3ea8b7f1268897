package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.Refreshable;

final class StepFourListener implements Refreshable {

	final StartupController controller;

	StepFourListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void refresh() {
		// Marks the preview step done, then rechecks all four.
		this.controller.previewReady = true;
		this.controller.tryFinish();
	}

}
