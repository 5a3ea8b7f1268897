package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TimerHandler extends Handler {
    final TimerController owner;

    TimerHandler(TimerController timer, Looper looper) {
        super(looper);
        this.owner = timer;
    }

    @Override
    public final void handleMessage(Message message) {
        // 4096: one-shot timer fired, 4097: periodic tick
        if (4096 == message.what) {
            if (this.owner.task != null) {
                // The task runs before reset, so a scheduleAfter call from inside run()
                // returns false.
                this.owner.task.run();
            }

            this.owner.reset();
        } else if (4097 == message.what) {
            if (this.owner.task != null) {
                this.owner.task.run();
            }
        }
    }
}
