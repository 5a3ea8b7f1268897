/*
 * Prepares a Looper on the current thread and publishes it, with a LooperHandler bound to it, on
 * the worker. It then blocks in the loop.
 */
package com.belrovio.worker;

import android.os.Looper;

final class LooperRunnable implements Runnable {
    final HandlerThreadWorker owner;

    LooperRunnable(HandlerThreadWorker outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        Looper.prepare();

        this.owner.looper = Looper.myLooper();
        this.owner.handler = new LooperHandler(this);

        Looper.loop();
    }
}
