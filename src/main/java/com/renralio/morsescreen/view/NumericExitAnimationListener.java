package com.renralio.morsescreen.view;

import android.view.animation.Animation;

final class NumericExitAnimationListener
    implements Animation.AnimationListener {
    final ViewMorseScreen screen;
    
    NumericExitAnimationListener(ViewMorseScreen scr) {
        screen = scr;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The screen returns to the normal state only after the animation finishes. Start and repeat
        // leave it unchanged.
        screen.setState(ViewMorseScreen.MORSE_SCREEN_STATE_NORMAL_DISPLAY);
    }            
}
