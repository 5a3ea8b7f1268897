/*
 * Passes each numeric outcome unchanged to the screen's listener. The listener is read at call
 * time, so one set later still gets events, and events are dropped when none is set.
 */
package com.renralio.morsescreen.view;

final class NumericScreenCallbackForwarder implements NumericScreenCallback {
    final ViewPasswordNumericScreen screen;
    
    NumericScreenCallbackForwarder(ViewPasswordNumericScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void onSuccess() {
        if (null != screen.listener) {
            screen.listener.onSuccess();
        }
    }
    
    @Override
    public final void onFailure() {
        if (null != screen.listener) {
            screen.listener.onFailure();
        }
    }
    
    @Override
    public final void onCancel() {
        if (null != screen.listener) {
            screen.listener.onCancel();
        }
    }
}
