package com.belrovio.callback;

/**
 * Hears the screen turn on and off.
 */
public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();
}
