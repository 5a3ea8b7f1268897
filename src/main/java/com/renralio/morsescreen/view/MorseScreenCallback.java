package com.renralio.morsescreen.view;

/**
 * Screen-level events; onBack is the one NumericScreenCallback lacks.
 */
public interface MorseScreenCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
    void onBack();
}
