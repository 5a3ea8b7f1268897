package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Adds no members; implementers take every method from SimpleListener and Notifier.
 */
public interface ResultListener extends SimpleListener, Notifier {}
