package com.renralio.morsescreen.view;

import android.view.View;

final class KeyboardDigit2Listener implements View.OnClickListener {
    final ViewPasswordNumericKeyboard keyboard;
    
    KeyboardDigit2Listener(ViewPasswordNumericKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public final void onClick(View view) {
        if (null != keyboard.listener) {
            // Sends digit 2 to the keyboard listener; a click is dropped when none is set.
            keyboard.listener.onDigitSelected(2);
        }
    }
}
