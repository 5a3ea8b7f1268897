package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * User-present monitor for Stoppable listeners.
 */
public interface UserPresenceMonitor extends Stateful, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
