package com.belrovio.worker;

import android.os.Message;

final class TaskRunnable implements Runnable {
    final BackgroundTask owner;

    TaskRunnable(BackgroundTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        // The message is still sent when there is no command, so MainHandler can reset the task.
        if (this.owner.command != null) {
            this.owner.command.execute();
        }

        Message message = new Message();
        message.what = 4096;
        this.owner.handler.sendMessage(message);
    }
}
