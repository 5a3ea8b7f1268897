package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Adds no members; all methods come from SimpleListener and Notifier.
 */
public interface ProgressListener extends SimpleListener, Notifier {}
