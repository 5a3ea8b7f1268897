package com.renralio.morsescreen.view;

import android.view.View;

final class MorseCodeSetToggleClickListener implements View.OnClickListener {
    final ViewPasswordMorseCodeSet set;
    
    MorseCodeSetToggleClickListener(ViewPasswordMorseCodeSet set) {
        this.set = set;
    }
    
    @Override
    public final void onClick(View view) {
        // The sequence is cleared before isMatching is read. Recording starts only when moving to
        // mode 4097, and onToggled receives the same flag.
        ViewPasswordMorseCodeSet.clearSequence(set);
        boolean hex = ViewPasswordMorseCodeSet.isMatching(set);
        if (hex) {
            ViewPasswordMorseCodeSet.startRecording(set);
        }
        ViewPasswordMorseCodeSet.applyMode(set, hex ? 4097
            : 4096);
        if (null != set.callback) {
            set.callback.onToggled(hex);
        }
    }
}
