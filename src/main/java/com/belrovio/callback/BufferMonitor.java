package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Adds isActive, stop and size to the SimpleListener and Notifier contracts.
 */
public interface BufferMonitor extends SimpleListener, Notifier, Startable {
    boolean isActive();

    void stop();

    int size();
}
