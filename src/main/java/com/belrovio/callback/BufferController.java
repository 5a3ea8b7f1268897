package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Adds count, isReady and pause to the SimpleListener and Notifier contracts.
 */
public interface BufferController extends SimpleListener, Notifier, Startable, Stoppable {
    int count();

    boolean isReady();

    void pause();
}
