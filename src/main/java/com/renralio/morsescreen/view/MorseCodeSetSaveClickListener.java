package com.renralio.morsescreen.view;

import android.view.View;

final class MorseCodeSetSaveClickListener implements View.OnClickListener {
    final ViewPasswordMorseCodeSet set;
    
    MorseCodeSetSaveClickListener(ViewPasswordMorseCodeSet set) {
        this.set = set;
    }
    
    @Override
    public final void onClick(View view) {
        // Sampling stops before the count is checked. The samples reach the comparer only when moving to
        // mode 4097, and onToggled receives the same flag.
        ViewPasswordMorseCodeSet.stopSampling(set);
        boolean valid = ViewPasswordMorseCodeSet.hasValidSampleCount(set);
        if (valid) {
            ViewPasswordMorseCodeSet.applySamples(set);
        }
        ViewPasswordMorseCodeSet.changeMode(set, valid ? 4097
            : 4096);
        if (null != set.callback) {
            set.callback.onToggled(valid);
        }
    }
}
