package com.renralio.morsescreen.view;

import android.view.View;

final class NumericScreenClickListener implements View.OnClickListener {
    final ViewPasswordNumericScreen screen;
    
    NumericScreenClickListener(ViewPasswordNumericScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void onClick(View view) {
        // A click only requests a restart; with no listener set it is ignored.
        if (null != screen.listener) {
            screen.listener.onRestart();
        }
    }
}
