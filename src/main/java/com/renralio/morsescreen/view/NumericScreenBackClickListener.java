package com.renralio.morsescreen.view;

import android.view.View;

final class NumericScreenBackClickListener implements View.OnClickListener {
    final ViewPasswordNumericScreen screen;
    
    NumericScreenBackClickListener(ViewPasswordNumericScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void onClick(View view) {
        // A click only requests going back; with no listener set it is ignored.
        if (null != screen.listener) {
            screen.listener.onBack();
        }
    }
}
