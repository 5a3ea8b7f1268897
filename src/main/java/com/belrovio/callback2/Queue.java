package com.belrovio.callback2;

/**
 * Combines Callback and Notifier with starting the worker and enqueueing.
 */
public interface Queue extends Callback, Notifier{
	boolean start();
	void enqueue(Object obj);
}
