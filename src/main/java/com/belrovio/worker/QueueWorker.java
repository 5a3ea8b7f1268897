/*
 * Task queue served by one background thread and a main-thread handler, with listeners inherited
 * from ListenerRegistry. enqueue adds under the list's monitor and wakes QueueRunnable, which
 * calls put on each listener. QueueHandler later calls flush on the main thread. Tasks enqueued
 * before start wait in the list until the thread runs.
 */
package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;

import com.belrovio.callback2.Queue;

import java.util.ArrayList;
import java.util.List;

public class QueueWorker extends ListenerRegistry implements Queue {
    Handler handler = null;
    List queue = null; // not thread safe ArrayList

    private Object lock = null;
    private boolean running = false;
    private Runnable runnable = null;
    private Thread thread = null;

    public QueueWorker() {
        this.lock = new Object();
        this.queue = new ArrayList();
        this.handler = new QueueHandler(this, Looper.getMainLooper());
        this.runnable = new QueueRunnable(this);
    }

    /*
     * Starts the worker thread; returns false if it is already running.
     */
    @Override
    public final boolean start() {
        boolean success = true;

        synchronized (this.lock) {
            // running is never cleared in this class, so every call after the first returns false.
            if (this.running) {
                success = false;
            } else {
                this.running = true;
                this.thread = new Thread(this.runnable);
                this.thread.start();
            }
        }

        return success;
    }

    @Override
    public final void enqueue(Object task) {
        synchronized (this.queue) {
            this.queue.add(task);
            this.queue.notify();
        }
    }
}
