package com.belrovio.callback2;

/**
 * Combines Callback and Notifier with enqueueing and an emptiness check.
 */
public interface Queue extends Callback, Notifier{
	boolean isEmpty();
	void enqueue(Object obj);
}
