/*
 * Saves the first input on click. If isFourDigits accepts it, mode moves to 4097 for confirmation,
 * otherwise it goes back to 4096, and the callback learns which through onToggled.
 */
package com.renralio.morsescreen.view;

import android.view.View;

final class NumericSetSaveClickListener implements View.OnClickListener {
    final ViewPasswordNumericSet set;
    
    NumericSetSaveClickListener(ViewPasswordNumericSet set) {
        this.set = set;
    }
    
    @Override
    public final void onClick(View view) {
        boolean valid = ViewPasswordNumericSet.isFourDigits(set.firstInput);
        ViewPasswordNumericSet.changeMode(set, valid ? 4097
            : 4096);
        if (null != set.callback) {
            set.callback.onToggled(valid);
        }
    }
}
