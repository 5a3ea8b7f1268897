package com.renralio.morsescreen.startup;

import com.renralio.morsescreen.logic.contract.WallpaperListener;

final class StepFourListener implements WallpaperListener {

	final StartupController controller;

	StepFourListener(StartupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onLoaded() {
		// Marks the wallpaper step done, then rechecks all four.
		this.controller.wallpapersReady = true;
		this.controller.tryFinish();
	}

}
