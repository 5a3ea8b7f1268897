/*
 * Receives events while a Morse code sequence is being set.
 */
package com.renralio.morsescreen.view;

import java.util.List;

public interface MorseCodeSetCallback {
    void onCleared();
    void onSequenceChanged(List seq);
    void onToggled(boolean valid);
    void onReset();
}
