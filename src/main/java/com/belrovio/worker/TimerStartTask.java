/*
 * Fires once on the Timer thread and posts message 4096 to the TimerController's handler, so the
 * one-shot task runs on the main thread.
 */
package com.belrovio.worker;

import android.os.Message;

import java.util.TimerTask;

final class TimerStartTask extends TimerTask {
    final TimerController owner;

    TimerStartTask(TimerController timer) {
        super();
        this.owner = timer;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 4096;
        this.owner.handler.sendMessage(message);
    }
}
