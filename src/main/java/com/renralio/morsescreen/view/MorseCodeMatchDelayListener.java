package com.renralio.morsescreen.view;

import com.belrovio.callback2.Task;

final class MorseCodeMatchDelayListener implements Task {
    final MorseCodeMatchStateListener owner;
    
    MorseCodeMatchDelayListener(MorseCodeMatchStateListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Failure is reported before input is re-enabled, so presses stay blocked during the
        // callback; the match then starts again, as after a success.
        if (null != owner.match.callback) {
            owner.match.callback.onFailure();
        }
        owner.match.inputEnabled = true;
        owner.match.finishMatch();
    }
}
