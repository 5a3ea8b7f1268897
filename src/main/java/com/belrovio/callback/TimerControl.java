package com.belrovio.callback;

/**
 * Standalone contract; implementers provide only cancel and reset.
 */
public interface TimerControl {
    void cancel();

    void reset();
}
