/*
 * Receives byte payloads with their source and a flag, plus a download result.
 */
package com.belrovio.callback;

public interface PayloadListener {
    void onPayload(Object source, byte[] data, boolean flag);

    void onDownloaded(boolean success);
}
