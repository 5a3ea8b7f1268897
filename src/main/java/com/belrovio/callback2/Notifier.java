/*
 * Declares adding and removing listeners, each passed as an untyped Object.
 */
package com.belrovio.callback2;

public interface Notifier{
	void addListener(Object objectWithAddition);
	
    void removeListener(Object objectWithRemoval);
}
