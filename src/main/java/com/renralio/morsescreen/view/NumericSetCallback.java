/*
 * Receives events while a numeric sequence is being set.
 */
package com.renralio.morsescreen.view;

import java.util.List;

public interface NumericSetCallback {
    void onCleared();
    void onSequenceChanged(List<Integer> seq);
    void onToggled(boolean valid);
    void onReset();
}
