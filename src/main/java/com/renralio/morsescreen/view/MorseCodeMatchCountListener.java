package com.renralio.morsescreen.view;

import com.belrovio.callback2.Task;

final class MorseCodeMatchCountListener implements Task {
    final MorseCodeMatchStateListener owner;
    
    MorseCodeMatchCountListener(MorseCodeMatchStateListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Below 5, the highlight is on for even blinkCount values and off for odd ones. At 5 or more,
        // repeating stops, blinkCount resets to 0 and success is reported.
        ++owner.match.blinkCount;
        if (owner.match.blinkCount < 5) {
            owner.match.animation.setProgressVisible(0 == (owner.match.blinkCount % 2));
        } else {
            owner.match.scheduler.stop();
            owner.match.blinkCount = 0;
            if (null != owner.match.callback) {
                owner.match.callback.onSuccess();
            }
            // Input is re-enabled only after the callback runs, and the highlight is left on.
            owner.match.inputEnabled = true;
            owner.match.finishMatch();
            owner.match.animation.setProgressVisible(true);
        }
    }
}
