package com.belrovio.monitor;

import android.content.Intent;
import android.net.Uri;

import com.belrovio.callback.SmsMonitor;
import com.belrovio.callback.Startable;

import java.util.List;

/**
 * Incoming SMS: start() on each listener. getUnreadCount() is the number of unread SMS in the inbox.
 */
public class SmsBroadcastMonitor extends BroadcastMonitor implements SmsMonitor {

	public SmsBroadcastMonitor() {
		super("android.provider.Telephony.SMS_RECEIVED");
	}

	@Override
	final void onEvent(Intent intent) {
		for (Startable listener : (List<Startable>)this.snapshot()) {
			listener.start();
		}
	}

	@Override
	public final int getUnreadCount() {
		return countRows(Uri.parse("content://sms/inbox"), "read = ?", new String[] { "0" });
	}
}
