package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Same members as Pausable, but the two types are not interchangeable.
 */
public interface PauseControl extends SimpleListener, Notifier, Startable, Stoppable {
    boolean isPaused();

    void resume();
}
