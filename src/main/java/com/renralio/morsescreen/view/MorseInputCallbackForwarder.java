/*
 * Forwards Morse input outcomes to the screen's listener: success becomes onMorseCodeUnlocked and
 * failure becomes onMorseCodeFailed. Cancel is dropped, and nothing happens when no listener is
 * set.
 */
package com.renralio.morsescreen.view;

final class MorseInputCallbackForwarder implements MorseInputCallback {
    final ViewMorseScreen screen;
    
    MorseInputCallbackForwarder(ViewMorseScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void onSuccess() {
        if (null != screen.listener) {
            screen.listener.onMorseCodeUnlocked();
        }
    }
    
    @Override
    public final void onFailure() {
        if (null != screen.listener) {
            screen.listener.onMorseCodeFailed();
        }
    }
    
    @Override
    public final void onCancel() {
    }
}
