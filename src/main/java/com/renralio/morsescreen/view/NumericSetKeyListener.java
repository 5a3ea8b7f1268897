/*
 * Handles digit presses while a numeric code is set, adding each digit to the first or
 * confirmation input according to mode. Once isFourDigits accepts the confirmation, it is compared
 * with the first input. A match reports a copy of the first input, and a mismatch returns to mode
 * 4096 and reports onCleared.
 */
package com.renralio.morsescreen.view;

final class NumericSetKeyListener implements NumericKeyListener {
    final ViewPasswordNumericSet set;
    
    NumericSetKeyListener(ViewPasswordNumericSet set) {
        this.set = set;
    }
    
    @Override
    public final void onDigitSelected(int digit) {
        // Progress advances on every press, even when canAddDigit refuses the digit or the mode is
        // neither value.
        set.progress.advance();
        // 4096: entering the first sequence, 4097: entering the confirmation
        if (4096 == set.mode) {
            if (ViewPasswordNumericSet.canAddDigit(set.firstInput)) {
                set.firstInput.add(digit);
            }
        } else if (4097 == set.mode) {
            if (ViewPasswordNumericSet.canAddDigit(set.confirmInput)) {
                set.confirmInput.add(digit);
            }
            if (ViewPasswordNumericSet.isFourDigits(set.confirmInput)) {
                if (ViewPasswordNumericSet.isSameInput(set.firstInput, set.confirmInput)) {
                    if (null != set.callback) {
                        set.callback.onSequenceChanged(ViewPasswordNumericSet.copyFirstInput(
                            set));
                    }
                } else {
                    ViewPasswordNumericSet.changeMode(set, 4096);
                    if (null != set.callback) {
                        set.callback.onCleared();
                    }
                }
            }
        }
    }
}
