/*
 * Relays the result of the owner's code sequence to its Morse listeners. A miss and a full match
 * both stop the owner first, so later touches are ignored until start is called again. Each then
 * sends onMiss or onMatch to every listener under the listener lock.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.List;

import com.renralio.morsescreen.logic.contract.MorseCodeListener;
import com.renralio.morsescreen.logic.contract.SequenceListener;

final class MorseScreenCallback implements SequenceListener {
    final MorseScreenLogic owner;

    MorseScreenCallback(MorseScreenLogic owner) {
        this.owner = owner;
    }

    @Override
    public final void onMiss() {
        owner.stop();

        synchronized (owner.listeners) {
            List<MorseCodeListener> list = owner.snapshot();
            for (MorseCodeListener listener : list)
                listener.onMiss();
        }
    }

    @Override
    public final void onComplete() {
        owner.stop();

        synchronized (owner.listeners) {
            List<MorseCodeListener> list = owner.snapshot();
            for (MorseCodeListener listener : list)
                listener.onMatch();
        }
    }
}
