package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Adds no members; all methods come from Stateful and Notifier.
 */
public interface ProgressListener extends Stateful, Notifier {}
