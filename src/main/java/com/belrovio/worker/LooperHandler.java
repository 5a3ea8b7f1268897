/*
 * Handles messages on the worker's own looper thread; message 4096 stops the loop and resets the
 * owning HandlerThreadWorker.
 */
package com.belrovio.worker;

import android.os.Handler;
import android.os.Message;

final class LooperHandler extends Handler {
    final LooperRunnable owner;

    LooperHandler(LooperRunnable outer) {
        this.owner = outer;
    }

    @Override
    public final void handleMessage(Message message) {
        // 4096: work finished, stop the looper and reset the worker
        if (4096 == message.what) {
            // quit lets this handleMessage finish, after which Looper.loop returns and the worker
            // thread ends.
            this.owner.owner.looper.quit();
            synchronized (this.owner.owner.lock) {
                this.owner.owner.running = false;
                this.owner.owner.listener = null;
                this.owner.owner.thread = null;
            }
        }
    }
}
