package com.renralio.morsescreen.logic.impl;

import java.util.List;

import com.renralio.morsescreen.logic.contract.Lifecycle;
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
            List<Lifecycle> list = owner.snapshot();
            for (Lifecycle listener : list)
                listener.pause();
        }
    }

    @Override
    public final void onComplete() {
        owner.stop();

        synchronized (owner.listeners) {
            List<Lifecycle> list = owner.snapshot();
            for (Lifecycle listener : list)
                listener.close();
        }
    }
}
