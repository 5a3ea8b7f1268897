package com.belrovio.callback;

/**
 * Hears the phone's call state: ringing, in a call (off hook), and idle again.
 */
public interface CallStateListener {
    void onRinging();
    void onIdle();
    void onOffHook();
}
