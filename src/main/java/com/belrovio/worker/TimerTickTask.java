/*
 * Fires on each Timer period and posts message 4097 to the TimerController's handler, so the
 * repeating task runs on the main thread.
 */
package com.belrovio.worker;

import android.os.Message;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {
    final TimerController owner;

    TimerTickTask(TimerController timer) {
        super();
        this.owner = timer;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 4097;
        this.owner.handler.sendMessage(message);
    }
}
