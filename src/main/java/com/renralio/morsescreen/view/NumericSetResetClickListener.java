package com.renralio.morsescreen.view;

import android.view.View;

final class NumericSetResetClickListener implements View.OnClickListener {
    final ViewPasswordNumericSet set;
    
    NumericSetResetClickListener(ViewPasswordNumericSet set) {
        this.set = set;
    }
    
    @Override
    public final void onClick(View view) {
        // Always returns to mode 4096 before onReset, with or without a callback.
        ViewPasswordNumericSet.changeMode(set, 4096);
        if (null != set.callback) {
            set.callback.onReset();
        }
    }
}
