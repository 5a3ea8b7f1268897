/*
 * Receives HttpClient results for UpdateManager. A finished update check arrives in onPayload,
 * which fills UpdateInfo from the JSON body and reports onChecked with the request's tag. A
 * download result arrives in onDownloaded. Both clear the owner's checking flag so that a new
 * check or download can start.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.List;

import org.json.JSONObject;

import com.belrovio.callback.PayloadListener;
import com.renralio.morsescreen.logic.contract.UpdateListener;

final class UpdateCallback implements PayloadListener {
    final UpdateManager owner;

    UpdateCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPayload(Object tag, byte[] payload, boolean done) {
        owner.checking = false;
        // A response that is not done or has no payload counts as a failure, and so does a body
        // that fails to parse as JSON in the catch below.
        boolean success = done && payload != null;

        if (success) {
            try {
                JSONObject dataSet = new JSONObject(new String(payload));
                owner.updateInfo.write(dataSet);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }

        synchronized (owner.listeners) {
            List<UpdateListener> list = owner.snapshot();
            for (UpdateListener listener : list)
                listener.onChecked(success, tag);
        }
    }

    @Override
    public final void onDownloaded(boolean success) {
        synchronized (owner.listeners) {
            List<UpdateListener> list = owner.listeners;
            for (UpdateListener listener : list)
                listener.onDownloaded(success);
        }

        owner.checking = false;
    }
}
