/*
 * Outcomes of Morse code and numeric unlock attempts, reported by the screen.
 */
package com.renralio.morsescreen.view;

public interface MorseScreenEvents {
    void onMorseCodeUnlocked();
    void onMorseCodeFailed();
    void onNumericUnlocked();
    void onNumericFailed();
}
