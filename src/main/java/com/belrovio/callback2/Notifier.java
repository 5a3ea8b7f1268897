package com.belrovio.callback2;

/**
 * Reports additions and removals, passing the object that changed each time.
 */
public interface Notifier{
	void onAdded(Object objectWithAddition);
	
    void onRemoved(Object objectWithRemoval);
}
