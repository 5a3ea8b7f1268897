package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler {
    final BackgroundTask owner;

    MainHandler(BackgroundTask task, Looper looper) {
        super(looper);
        this.owner = task;
    }

    @Override
    public final void handleMessage(Message message) {
        // 4096: the background work has finished
        if (4096 == message.what) {
            if (this.owner.command != null) {
                // finish runs on the main thread before running is cleared, so an accept() call made
                // inside finish returns false.
                this.owner.command.finish();
            }
            synchronized (this.owner.lock) {
                this.owner.running = false;
                this.owner.command = null;
                this.owner.thread = null;
            }
        }
    }
}
