/*
 * Declares two lookups that each map a receiver Class to a Callback.
 */
package com.belrovio.callback2;

public interface Provider{
	public Callback get(Class receiverClass);
	public Callback getCached(Class receiverClass);
}
