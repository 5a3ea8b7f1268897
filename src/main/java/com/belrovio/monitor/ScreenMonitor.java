package com.belrovio.monitor;

import android.content.Intent;

import com.belrovio.callback.Pausable;
import com.belrovio.callback.TimerControl;

import java.util.List;

/**
 * Screen on and off: cancel() when the screen turns on, reset() when it turns off.
 */
public class ScreenMonitor extends BroadcastMonitor implements Pausable {

	public ScreenMonitor() {
		super(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
	}

	@Override
	final void onEvent(Intent intent) {
		boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
		for (TimerControl listener : (List<TimerControl>)this.snapshot()) {
			if (on) {
				listener.cancel();
			} else {
				listener.reset();
			}
		}
	}
}
