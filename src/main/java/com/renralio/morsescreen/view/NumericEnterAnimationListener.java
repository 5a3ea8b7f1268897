package com.renralio.morsescreen.view;

import android.view.animation.Animation;

final class NumericEnterAnimationListener
    implements Animation.AnimationListener {
    final ViewMorseScreen screen;
    
    NumericEnterAnimationListener(ViewMorseScreen scr) {
        screen = scr;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The numeric state is set when the animation starts. NumericExitAnimationListener sets
        // the normal state when it ends.
        screen.setState(ViewMorseScreen.MORSE_SCREEN_STATE_NUMERIC_DISPLAY);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }            
}
