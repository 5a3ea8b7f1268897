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
        ViewPasswordMorseCodeSet.applyMode(set, 4096);
        if (null != set.callback) {
            set.callback.onCleared();
        }
    }
    @Override
    public final void onComplete() {
        // Committed before getSequence reads it for the callback. The animation refreshes even
        // without a callback.
        ViewPasswordMorseCodeSet.commitSequence(set);
        if (null != set.callback) {
            set.callback.onSequenceChanged(ViewPasswordMorseCodeSet.getSequence(set));
        }
        set.animation.refresh();
    }
}
