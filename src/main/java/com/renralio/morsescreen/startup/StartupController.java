package com.renralio.morsescreen.startup;

import android.content.Context;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectListener;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.Lifecycle;
import com.renralio.morsescreen.logic.contract.PatternMatcher;
import com.renralio.morsescreen.logic.contract.PreviewManager;
import com.renralio.morsescreen.logic.contract.Refreshable;
import com.renralio.morsescreen.logic.contract.Updatable;

/**
 * Lists all the requirements for loading the application screen.
 */
public final class StartupController {

	/* The application startup context */
	private Context context = null;

	/* The initialization states */
	boolean gestureReady = false;
	boolean patternReady = false;
	boolean effectsReady = false;
	boolean previewReady = false;

	/* The initialization services and their listeners */
	private GestureHandler gestureHandler = null;
	private Lifecycle gestureListener = null;
	private PatternMatcher patternMatcher = null;
	private Updatable patternListener = null;
	private EffectRegistry effectRegistry = null;
	private EffectListener effectListener = null;
	private PreviewManager previewManager = null;
	private Refreshable previewListener = null;

	/* Startup completion callback */
	protected StartupCallback callback = null;

	/* Once all four initialization steps are completed, detaches
	 * the listeners and notifies the callback. */
	final void tryFinish() {
		// Each listener sets one flag and calls here, so whichever step completes last detaches
		// all four listeners and fires the callback.
		if (this.gestureReady && this.patternReady && this.effectsReady && this.previewReady) {
			this.gestureHandler.removeListener(this.gestureListener);
			this.patternMatcher.removeListener(this.patternListener);
			this.effectRegistry.removeListener(this.effectListener);
			this.previewManager.removeListener(this.previewListener);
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
		/* First operation is to see if the gesture handler is active */
		this.gestureHandler = (GestureHandler)ServiceLocator.getInstance().get(GestureHandler.class);
		this.gestureListener = new StepOneListener(this);
		// The listener is added before the state is read, so a change between the two is not
		// missed.
		this.gestureHandler.addListener(this.gestureListener);
		// Ready at once when the handler is not active; otherwise waits for StepOneListener.run.
		this.gestureReady = !this.gestureHandler.isActive();
		/* Second operation is to wait for the pattern matcher */
		this.patternMatcher = (PatternMatcher)ServiceLocator.getInstance().get(PatternMatcher.class);
		this.patternListener = new StepTwoListener(this);
		this.patternMatcher.addListener(this.patternListener);
		// Ready at once when nothing is matched; otherwise waits for StepTwoListener.update.
		this.patternReady = !this.patternMatcher.isMatched();
		/* Third operation is to wait for the effect registry */
		this.effectRegistry = (EffectRegistry)ServiceLocator.getInstance().get(EffectRegistry.class);
		this.effectListener = new StepThreeListener(this);
		this.effectRegistry.addListener(this.effectListener);
		// load() returning false counts as ready at once; true waits for
		// StepThreeListener.onChanged.
		this.effectsReady = !this.effectRegistry.load();
		/* Fourth operation is to wait for the preview manager */
		this.previewManager = (PreviewManager)ServiceLocator.getInstance().get(PreviewManager.class);
		this.previewListener = new StepFourListener(this);
		this.previewManager.addListener(this.previewListener);
		// isLoaded() returning false counts as ready at once; true waits for
		// StepFourListener.refresh.
		this.previewReady = !this.previewManager.isLoaded();
		/* Check immediately */
		this.tryFinish();
	}
	
	/* Operational method that attaches a callback instance to the startup controller. */
	public final void setCallback(StartupCallback initializationCallback) {
		this.callback = initializationCallback;
	}

}
