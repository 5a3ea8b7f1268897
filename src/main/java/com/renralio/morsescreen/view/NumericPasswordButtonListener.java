/*
 * Opens the numeric password on click by calling ViewMorseScreen.showNumericPassword for the
 * screen given at construction.
 */
package com.renralio.morsescreen.view;

import android.view.View;

final class NumericPasswordButtonListener
    implements View.OnClickListener {
    final ViewMorseScreen screen;
    
    NumericPasswordButtonListener(ViewMorseScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void onClick(View view) {
        ViewMorseScreen.showNumericPassword(screen);
    }            
}
