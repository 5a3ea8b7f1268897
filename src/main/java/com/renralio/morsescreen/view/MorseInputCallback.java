/*
 * Receives the outcome of one Morse code input attempt.
 */
package com.renralio.morsescreen.view;

public interface MorseInputCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
}
