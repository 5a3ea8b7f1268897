package com.belrovio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.worker.ListenerRegistry;

/**
 * Receives the given broadcasts while started and hands each one to onEvent on the main thread.
 */
abstract class BroadcastMonitor extends ListenerRegistry {
	private final String[] actions;
	private BroadcastReceiver receiver = null;

	BroadcastMonitor(String... actions) {
		this.actions = actions;
	}

	abstract void onEvent(Intent intent);

	public final synchronized void start() {
		if (null == this.receiver) {
			IntentFilter filter = new IntentFilter();
			for (String action : this.actions) {
				filter.addAction(action);
			}
			this.receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onEvent(intent);
				}
			};
			ModuleRegistry.getContext().registerReceiver(this.receiver, filter);
		}
	}

	public final synchronized void stop() {
		if (null != this.receiver) {
			ModuleRegistry.getContext().unregisterReceiver(this.receiver);
			this.receiver = null;
		}
	}

	public final boolean isPaused() {
		return null == this.receiver;
	}

	public final boolean isReady() {
		return !this.isPaused();
	}

	public final boolean isActive() {
		return !this.isPaused();
	}

	public final void resume() {
		this.start();
	}

	public final void pause() {
		this.stop();
	}

	/**
	 * Counts the rows that the selection finds; a provider that gives no cursor counts as 0.
	 */
	static int countRows(Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = ModuleRegistry.getContext().getContentResolver().query(uri, null, selection, selectionArgs, null);
			return (null == cursor) ? 0 : cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}
}
