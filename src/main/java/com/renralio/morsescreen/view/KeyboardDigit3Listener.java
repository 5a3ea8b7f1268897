package com.renralio.morsescreen.view;

import android.view.View;

final class KeyboardDigit3Listener implements View.OnClickListener {
    final ViewPasswordNumericKeyboard keyboard;
    
    KeyboardDigit3Listener(
                ViewPasswordNumericKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public final void onClick(View view) {
        if (null != keyboard.listener) {
            // Sends digit 3 to the keyboard listener; a click is dropped when no listener is set.
            keyboard.listener.onDigitSelected(3);
        }
    }
}
