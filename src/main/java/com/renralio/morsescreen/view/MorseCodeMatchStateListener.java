/*
 * Turns match results into view state for ViewPasswordMorseCodeMatch. Each outcome blocks input
 * and changes state, and a scheduled task later reports the result and turns input back on.
 */
package com.renralio.morsescreen.view;

import com.renralio.morsescreen.logic.contract.MorseCodeListener;

final class MorseCodeMatchStateListener implements MorseCodeListener {
    final ViewPasswordMorseCodeMatch match;
    
    MorseCodeMatchStateListener(ViewPasswordMorseCodeMatch match) {
        this.match = match;
    }
    
    @Override
    public final void onLoaded() {
    }
    @Override
    public final void onMiss() {
        match.inputEnabled = false;
        ViewPasswordMorseCodeMatch.changeState(match,
            4098);
        match.scheduler.scheduleAfter(300, new MorseCodeMatchDelayListener(this));
    }
    @Override
    public final void onMatch() {
        match.inputEnabled = false;
        ViewPasswordMorseCodeMatch.changeState(match,
            4099);
        // The count task blinks the highlight, then reports success once its count reaches 5.
        match.scheduler.startRepeating(new MorseCodeMatchCountListener(this));
    }
}
