/*
 * Callback that receives the digit of each numeric keyboard key press.
 */
package com.renralio.morsescreen.view;

public interface NumericKeyListener {

    public void onDigitSelected(int paramInt);

}
