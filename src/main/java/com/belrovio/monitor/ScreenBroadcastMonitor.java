package com.belrovio.monitor;

import android.content.Intent;

import com.belrovio.callback.ScreenStateMonitor;
import com.belrovio.callback.ScreenStateListener;

import java.util.List;

/**
 * Screen on and off: onScreenOn and onScreenOff on each listener.
 */
public class ScreenBroadcastMonitor extends BroadcastMonitor implements ScreenStateMonitor {

	public ScreenBroadcastMonitor() {
		super(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
	}

	@Override
	final void onEvent(Intent intent) {
		boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
		for (ScreenStateListener listener : (List<ScreenStateListener>)this.snapshot()) {
			if (on) {
				listener.onScreenOn();
			} else {
				listener.onScreenOff();
			}
		}
	}
}
