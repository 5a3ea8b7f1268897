/*
 * Completes the effect step of StartupController: an onChanged from the effect registry sets
 * effectsReady, then rechecks whether all four startup steps are done.
 */
package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.EffectListener;

final class StepThreeListener implements EffectListener {

	final StartupController controller;

	StepThreeListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onChanged() {
		this.controller.effectsReady = true;
		this.controller.tryFinish();
	}

}
