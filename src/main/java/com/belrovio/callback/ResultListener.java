package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Adds no members; implementers take every method from Stateful and Notifier.
 */
public interface ResultListener extends Stateful, Notifier {}
