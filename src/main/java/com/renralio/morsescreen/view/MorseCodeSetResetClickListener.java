package com.renralio.morsescreen.view;

import android.view.View;

final class MorseCodeSetResetClickListener implements View.OnClickListener {
    final ViewPasswordMorseCodeSet set;
    
    MorseCodeSetResetClickListener(ViewPasswordMorseCodeSet set) {
        this.set = set;
    }
    
    @Override
    public final void onClick(View view) {
        // Always returns to mode 4096 before onReset, so the callback sees the reset mode.
        ViewPasswordMorseCodeSet.changeMode(set, 4096);
        if (null != set.callback) {
            set.callback.onReset();
        }
    }
}
