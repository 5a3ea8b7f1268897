package com.renralio.morsescreen.view;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.NumericPassword;

/**
 * Key listener for the numeric match screen; collects pressed digits and checks them once the
 * entry is full.
 */
final class NumericMatchKeyListener implements NumericKeyListener {
    final ViewPasswordNumericMatch match;
    
    NumericMatchKeyListener(ViewPasswordNumericMatch match) {
        this.match = match;
    }
    
    @Override
    public final void onDigitSelected(int digit) {
        // Progress refreshes on every press, even when the digit is dropped.
        match.progress.advance();
        NumericPassword numericPassword = 
            (NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class);
        if (ViewPasswordNumericMatch.canAddDigit(match.digits)) {
            match.digits.add(digit);
        }
        // Input is cleared after both success and failure, callback or not.
        if (ViewPasswordNumericMatch.isFourDigits(match.digits)) {
            if (numericPassword.matches(match.digits)) {
                if (null != match.callback) {
                    match.callback.onSuccess();
                }
            } else {
                if (null != match.callback) {
                    match.callback.onFailure();
                }
            }
            match.clearInput();
        }
    }
}
