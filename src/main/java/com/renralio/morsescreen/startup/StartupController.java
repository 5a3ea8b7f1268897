package com.renralio.morsescreen.startup;

import android.content.Context;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectListener;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.MorseCodeListener;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperListener;
import com.renralio.morsescreen.logic.contract.NumericPasswordListener;

/**
 * Lists all the requirements for loading the application screen.
 */
public final class StartupController {

	/* The application startup context */
	private Context context = null;

	/* The initialization states */
	boolean gestureReady = false;
	boolean numericPasswordReady = false;
	boolean effectsReady = false;
	boolean wallpapersReady = false;

	/* The initialization services and their listeners */
	private GestureHandler gestureHandler = null;
	private MorseCodeListener gestureListener = null;
	private NumericPassword numericPassword = null;
	private NumericPasswordListener numericPasswordListener = null;
	private EffectRegistry effectRegistry = null;
	private EffectListener effectListener = null;
	private WallpaperRegistry wallpaperRegistry = null;
	private WallpaperListener wallpaperListener = null;

	/* Startup completion callback */
	protected StartupCallback callback = null;

	/* Once all four initialization steps are completed, detaches
	 * the listeners and notifies the callback. */
	final void tryFinish() {
		// Each listener sets one flag and calls here, so whichever step completes last detaches
		// all four listeners and fires the callback.
		if (this.gestureReady && this.numericPasswordReady && this.effectsReady && this.wallpapersReady) {
			this.gestureHandler.removeListener(this.gestureListener);
			this.numericPassword.removeListener(this.numericPasswordListener);
			this.effectRegistry.removeListener(this.effectListener);
			this.wallpaperRegistry.removeListener(this.wallpaperListener);
			// The callback must be set before start, or a completion during start is not reported.
			if (null != this.callback) {
				this.callback.onFinished();
			}
		}
	}

	/* Constructor */
	public StartupController(Context context) {
		this.context = context;
	}
	
	/* Operational method that starts the initialization process. */
	public final void start() {
		/* First operation is to wait for the Morse code */
		this.gestureHandler = (GestureHandler)ServiceLocator.getInstance().get(GestureHandler.class);
		this.gestureListener = new StepOneListener(this);
		// The listener is added before the state is read, so a change between the two is not
		// missed.
		this.gestureHandler.addListener(this.gestureListener);
		// Ready at once when loading had already started; otherwise waits for
		// StepOneListener.onLoaded.
		this.gestureReady = !this.gestureHandler.load();
		/* Second operation is to wait for the numeric password */
		this.numericPassword = (NumericPassword)ServiceLocator.getInstance().get(NumericPassword.class);
		this.numericPasswordListener = new StepTwoListener(this);
		this.numericPassword.addListener(this.numericPasswordListener);
		// Ready at once when loading had already started; otherwise waits for
		// StepTwoListener.onLoaded.
		this.numericPasswordReady = !this.numericPassword.load();
		/* Third operation is to wait for the effect registry */
		this.effectRegistry = (EffectRegistry)ServiceLocator.getInstance().get(EffectRegistry.class);
		this.effectListener = new StepThreeListener(this);
		this.effectRegistry.addListener(this.effectListener);
		// load() returning false counts as ready at once; true waits for
		// StepThreeListener.onChanged.
		this.effectsReady = !this.effectRegistry.load();
		/* Fourth operation is to wait for the wallpaper registry */
		this.wallpaperRegistry = (WallpaperRegistry)ServiceLocator.getInstance().get(WallpaperRegistry.class);
		this.wallpaperListener = new StepFourListener(this);
		this.wallpaperRegistry.addListener(this.wallpaperListener);
		// load() returning false counts as ready at once; true waits for
		// StepFourListener.onLoaded.
		this.wallpapersReady = !this.wallpaperRegistry.load();
		/* Check immediately */
		this.tryFinish();
	}
	
	/* Operational method that attaches a callback instance to the startup controller. */
	public final void setCallback(StartupCallback initializationCallback) {
		this.callback = initializationCallback;
	}

}
