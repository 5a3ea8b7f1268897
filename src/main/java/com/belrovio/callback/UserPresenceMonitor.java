package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Same members as ScreenStateMonitor, but the two types are not interchangeable.
 */
public interface UserPresenceMonitor extends Stateful, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
