package com.belrovio.monitor;

import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.belrovio.callback.BufferMonitor;
import com.belrovio.callback.Lifecycle;

import java.util.List;

/**
 * The phone's call state: release() when it rings, stop() in a call, start() when idle again.
 * size() is the number of new missed calls.
 */
public class CallMonitor extends BroadcastMonitor implements BufferMonitor {

	public CallMonitor() {
		super(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
	}

	@Override
	final void onEvent(Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		for (Lifecycle listener : (List<Lifecycle>)this.snapshot()) {
			if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
				listener.release();
			} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
				listener.stop();
			} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
				listener.start();
			}
		}
	}

	@Override
	public final int size() {
		return countRows(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
	}
}
