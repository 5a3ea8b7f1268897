package com.belrovio.monitor;

import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.belrovio.callback.CallStateMonitor;
import com.belrovio.callback.CallStateListener;

import java.util.List;

/**
 * The phone's call state: onRinging, onOffHook in a call, onIdle when idle again.
 * getMissedCallCount() is the number of new missed calls.
 */
public class CallBroadcastMonitor extends BroadcastMonitor implements CallStateMonitor {

	public CallBroadcastMonitor() {
		super(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
	}

	@Override
	final void onEvent(Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		for (CallStateListener listener : (List<CallStateListener>)this.snapshot()) {
			if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
				listener.onRinging();
			} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
				listener.onOffHook();
			} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
				listener.onIdle();
			}
		}
	}

	@Override
	public final int getMissedCallCount() {
		return countRows(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
	}
}
