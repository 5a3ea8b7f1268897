/*
 * Declares handing objects in with put and flushing an object with flush.
 */
package com.belrovio.callback2;

public interface Sink{
	public void put(Object produce);
	public void flush(Object obj);
}
