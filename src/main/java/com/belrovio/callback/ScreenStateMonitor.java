package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Same members as UserPresenceMonitor, but the two types are not interchangeable.
 */
public interface ScreenStateMonitor extends SimpleListener, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
