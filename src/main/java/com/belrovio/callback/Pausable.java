package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Same members as PauseControl, but the two types are not interchangeable.
 */
public interface Pausable extends SimpleListener, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
