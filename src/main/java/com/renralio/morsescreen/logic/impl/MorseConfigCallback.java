/*
 * Restores the Morse screen state from the MorseCodeMgr.dat JSON file into its owner and then
 * announces the load. execute copies the open flag and the stored code sequence into the owning
 * MorseScreenLogic. finish calls onLoaded on each listener while holding the owner's listener
 * lock.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.List;

import org.json.JSONObject;

import com.belrovio.util.JsonFileStore;
import com.belrovio.callback2.Command;
import com.renralio.morsescreen.logic.contract.MorseCodeListener;

final class MorseConfigCallback implements Command {
    final MorseScreenLogic owner;

    MorseConfigCallback(MorseScreenLogic owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The whole read is skipped when the owner has no sequence, since the stored code is
        // written into that object.
        if (owner.morseCode != null) {
            try {
                JSONObject root = JsonFileStore.readJson(owner.context, "MorseCodeMgr.dat");
                if (root != null) {
                    owner.morseScreenOpen = (Boolean) JsonFileStore.getValue(root, "is_open_morse_screen", owner.morseScreenOpen);

                    // A missing key makes org.json throw, and the catch absorbs it; by then the
                    // open flag has already been updated, but the sequence keeps its current
                    // items.
                    JSONObject morse = root.getJSONObject("morse_screen_morse_code");
                    if (morse != null)
                        ((ActionSequence)owner.morseCode).write(morse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void finish() {
        synchronized (owner.listeners) {
            List<MorseCodeListener> list = owner.snapshot();
            for (MorseCodeListener listener : list)
                listener.onLoaded();
        }
    }
}
