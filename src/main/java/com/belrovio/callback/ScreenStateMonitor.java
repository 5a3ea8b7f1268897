package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Same members as UserPresenceMonitor, but the two types are not interchangeable.
 */
public interface ScreenStateMonitor extends Stateful, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
