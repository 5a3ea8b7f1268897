/*
 * Listener that CrashHandler attaches to the HTTP client when reporting a crash; both callbacks
 * ignore what they receive.
 */
package com.renralio.morsescreen.startup;

import com.belrovio.callback.PayloadListener;

final class CrashCallback implements PayloadListener {

	final CrashHandler handler;
	
	CrashCallback(CrashHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void onPayload(Object tag, byte[] payload, boolean error) {}

	@Override
	public final void onDownloaded(boolean success) {}

}
