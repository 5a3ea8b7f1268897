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
        // State 4097 is set when the animation starts. NumericExitAnimationListener sets 4096
        // when it ends.
        screen.setState(4097);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }            
}
