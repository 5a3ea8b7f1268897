/*
 * Worker-thread loop that takes tasks from the QueueWorker's list in order and hands each to every
 * listener's put. It then posts the task to the main thread for flush.
 */
package com.belrovio.worker;

import android.os.Message;

import com.belrovio.callback2.Sink;

final class QueueRunnable implements Runnable {
    final QueueWorker owner;

    QueueRunnable(QueueWorker queue) {
        this.owner = queue;
    }

    @Override
    public final void run() {
        Object task = null;

        while (true) {
            synchronized (this.owner.queue) {
                // A while rather than an if, so a wakeup that finds the list still empty waits
                // again.
                while (this.owner.queue.size() == 0) {
                    try {
                        this.owner.queue.wait();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                task = this.owner.queue.get(0);
                this.owner.queue.remove(0);
            }

            synchronized (this.owner.listeners) {
                for (Object listener : this.owner.snapshot()) {
                    ((Sink) listener).put(task);
                }
            }

            // Each task gets its own Message carrying it as obj, so QueueHandler passes the same
            // object to flush.
            Message msg = new Message();
            msg.what = 4096;
            msg.obj = task;
            this.owner.handler.sendMessage(msg);
        }
    }
}
