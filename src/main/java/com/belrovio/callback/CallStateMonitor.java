package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Phone call-state monitor for CallStateListeners; getMissedCallCount counts the new missed calls.
 */
public interface CallStateMonitor extends Stateful, Notifier, Startable {
    boolean isActive();

    void stop();

    int getMissedCallCount();
}
