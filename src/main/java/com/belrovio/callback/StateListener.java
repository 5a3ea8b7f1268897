package com.belrovio.callback;

import com.belrovio.callback2.SimpleListener;

/**
 * Adds no members; the whole contract comes from SimpleListener.
 */
public interface StateListener extends SimpleListener {}
