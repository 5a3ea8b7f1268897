package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belrovio.callback2.Sink;

final class QueueHandler extends Handler {
    final QueueWorker owner;

    QueueHandler(QueueWorker queue, Looper looper) {
        super(looper);
        this.owner = queue;
    }

    @Override
    public final void handleMessage(Message message) {
        // 4096: a queued task was handed to the listeners on the worker thread
        if (4096 == message.what) {
            // Holding the listener lock means addListener and removeListener from other threads wait until
            // every flush returns.
            synchronized (this.owner.listeners) {
                for (Object listener : this.owner.snapshot()) {
                    ((Sink) listener).flush(message.obj);
                }
            }
        }
    }
}
