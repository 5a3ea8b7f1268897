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
            if (this.owner.listener != null) {
                // The listener runs before reset, so a scheduleAfter call from inside run()
                // returns false.
                this.owner.listener.run();
            }

            this.owner.reset();
        } else if (4097 == message.what) {
            if (this.owner.listener != null) {
                this.owner.listener.run();
            }
        }
    }
}
