package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Screen on and off monitor for ScreenStateListeners.
 */
public interface ScreenStateMonitor extends Stateful, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
