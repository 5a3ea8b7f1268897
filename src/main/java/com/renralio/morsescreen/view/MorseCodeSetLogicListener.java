package com.renralio.morsescreen.view;

import com.renralio.morsescreen.logic.contract.SequenceListener;

final class MorseCodeSetLogicListener implements SequenceListener {
    final ViewPasswordMorseCodeSet set;
    
    MorseCodeSetLogicListener(ViewPasswordMorseCodeSet set) {
        this.set = set;
    }
    
    @Override
    public final void onMiss() {
        // A miss drops back to mode 4096 and reports onCleared.
        ViewPasswordMorseCodeSet.changeMode(set, 4096);
        if (null != set.callback) {
            set.callback.onCleared();
        }
    }
    @Override
    public final void onComplete() {
        // Matching stops before getSamples builds the sequence for the callback. The animation stops even
        // without a callback.
        ViewPasswordMorseCodeSet.stopMatching(set);
        if (null != set.callback) {
            set.callback.onSequenceChanged(ViewPasswordMorseCodeSet.getSamples(set));
        }
        set.animation.stop();
    }
}
