package com.belrovio.monitor;

import android.content.Intent;

import com.belrovio.callback.UserPresenceMonitor;
import com.belrovio.callback.Stoppable;

import java.util.List;

/**
 * The user is present again: stop() on each listener.
 */
public class UserPresentBroadcastMonitor extends BroadcastMonitor implements UserPresenceMonitor {

	public UserPresentBroadcastMonitor() {
		super(Intent.ACTION_USER_PRESENT);
	}

	@Override
	final void onEvent(Intent intent) {
		for (Stoppable listener : (List<Stoppable>)this.snapshot()) {
			listener.stop();
		}
	}
}
