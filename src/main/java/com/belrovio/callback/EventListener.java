package com.belrovio.callback;

import com.belrovio.callback2.Stateful;

/**
 * Adds no members; the whole contract comes from Stateful.
 */
public interface EventListener extends Stateful {}
