/*
 * Loads the stored numeric password from PasswordNumeric.dat into PasswordNumericManager, then
 * sends onLoaded to its listeners under the listener lock.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.belrovio.util.JsonFileStore;
import com.belrovio.callback2.Command;
import com.renralio.morsescreen.logic.contract.NumericPasswordListener;

final class PasswordCallback implements Command {
    final PasswordNumericManager owner;

    PasswordCallback(PasswordNumericManager owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        try {
            // The owner gets a fresh empty list before the read, so a missing or unreadable file
            // leaves an empty password and hasPassword returns false.
            owner.numericPassword = new ArrayList();

            JSONObject root = JsonFileStore.readJson(owner.context, "PasswordNumeric.dat");
            if (root != null) {
                // Integer is the element type, which matches the casts that matches performs
                // later.
                JsonFileStore.getList(root, "password_numeric", owner.numericPassword, Integer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finish() {
        synchronized (owner.listeners) {
            List<NumericPasswordListener> list = owner.snapshot();
            for (NumericPasswordListener listener : list)
                listener.onLoaded();
        }
    }
}
