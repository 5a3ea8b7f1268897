/*
 * Sends digit 6 to the keyboard's listener, which is read at click time so a later setListener
 * applies; with no listener the click is ignored.
 */
package com.renralio.morsescreen.view;

import android.view.View;

final class KeyboardDigit6Listener implements View.OnClickListener {

    final ViewPasswordNumericKeyboard keyboard;

    KeyboardDigit6Listener(ViewPasswordNumericKeyboard keyboardView) {
        super();
        keyboard = keyboardView;
    }

    @Override
    public final void onClick(View paramView) {
        if (keyboard.listener != null) {
            keyboard.listener.onDigitSelected(6);
        }
    }

}
