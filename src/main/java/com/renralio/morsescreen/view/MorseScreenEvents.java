package com.renralio.morsescreen.view;

/**
 * Events the Morse screen reports to its owner.
 */
public interface MorseScreenEvents {
    void onSuccess();
    void onFailure();
    void onCancel();
    void onRestart();
}
