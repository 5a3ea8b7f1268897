package com.belrovio.callback;

/**
 * Its stop() matches Stoppable's signature, so one method can satisfy both.
 */
public interface Lifecycle {
    void release();
    void start();
    void stop();
}
