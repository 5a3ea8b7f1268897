package com.renralio.morsescreen.startup;

/**
 * Called from StartupController.tryFinish once all four startup steps are ready.
 */
public interface StartupCallback {

	/**
	 * Tells the application that the loading controller has finished
	 */
	void onFinished();

}
