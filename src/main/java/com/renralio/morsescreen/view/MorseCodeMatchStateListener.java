package com.renralio.morsescreen.view;

import com.renralio.morsescreen.logic.contract.Lifecycle;

final class MorseCodeMatchStateListener implements Lifecycle {
    final ViewPasswordMorseCodeMatch match;
    
    MorseCodeMatchStateListener(ViewPasswordMorseCodeMatch match) {
        this.match = match;
    }
    
    @Override
    public final void run() {
    }
    @Override
    public final void pause() {
        // Input stays blocked until MorseCodeMatchDelayListener has reported the failure.
        match.inputEnabled = false;
        ViewPasswordMorseCodeMatch.changeState(match,
            4098);
        match.scheduler.scheduleAfter(300, new MorseCodeMatchDelayListener(this));
    }
    @Override
    public final void close() {
        // Input stays blocked while the repeating count task runs. MorseCodeMatchCountListener
        // re-enables it after success.
        match.inputEnabled = false;
        ViewPasswordMorseCodeMatch.changeState(match,
            4099);
        match.scheduler.startRepeating(new MorseCodeMatchCountListener(this));
    }
}
