package com.renralio.morsescreen.view;

/**
 * Maps numeric match outcomes onto screen events: success reaches the listener as
 * onNumericUnlocked, failure as onNumericFailed.
 */
final class MorseScreenCallbackForwarder implements MorseScreenCallback {
    final ViewMorseScreen screen;
    
    MorseScreenCallbackForwarder(ViewMorseScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void onSuccess() {
        if (null != screen.listener) {
            screen.listener.onNumericUnlocked();
        }
    }
    
    @Override
    public final void onFailure() {
        if (null != screen.listener) {
            screen.listener.onNumericFailed();
        }
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onBack() {
        // Back is handled by the screen itself, whether or not a listener is set.
        ViewMorseScreen.hideNumericPassword(screen);
    }
}
