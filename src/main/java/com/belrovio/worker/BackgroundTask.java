/*
 * Runs one Command at a time on a new background thread and then reports back on the main thread.
 * accept starts a TaskRunnable, which calls execute and posts message 4096 to MainHandler. That
 * handler calls finish and then clears running, command and thread under the shared lock, so
 * accept is refused until then.
 */
package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;

import com.belrovio.callback2.Command;
import com.belrovio.callback2.TaskRunner;

public class BackgroundTask implements TaskRunner {
    Handler handler = null;
    Object lock = null;
    Command command = null;
    boolean running = false;
    Thread thread = null;

    private Runnable runnable = null;

    public BackgroundTask() {
        this.lock = new Object();
        this.handler = new MainHandler(this, Looper.getMainLooper());
        this.runnable = new TaskRunnable(this);
    }

    @Override
    public final boolean accept(Command command) {
        boolean success = true;

        synchronized (this.lock) {
            if (!this.running && (command != null)) {
                this.running = true;
                this.command = command;
                this.thread = new Thread(this.runnable);
                this.thread.start();
            } else {
                success = false;
            }
        }

        return success;
    }
}
