/*
 * Resets a numeric match on click. Typed input is cleared first, then the optional callback hears
 * onCancel.
 */
package com.renralio.morsescreen.view;

import android.view.View;

final class NumericMatchResetClickListener implements View.OnClickListener {
    final ViewPasswordNumericMatch match;
    
    NumericMatchResetClickListener(ViewPasswordNumericMatch match) {
        this.match = match;
    }
    
    @Override
    public final void onClick(View view) {
        match.clearInput();
        if (null != match.callback) {
            match.callback.onCancel();
        }
    }
}
