package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;

import com.belrovio.callback2.Scheduler;
import com.belrovio.callback2.Task;

import java.util.Timer;

/**
 * One Task at a time, as a single delayed call or a repeating tick. The Task always runs on the
 * main thread.
 */
public class TimerController implements Scheduler {
    Handler handler = null;
    Task task = null;

    private Object lock = null;
    private boolean running = false;
    private Timer timer = null;

    public TimerController() {
        this.lock = new Object();
        this.handler = new TimerHandler(this, Looper.getMainLooper());
    }

    /**
     * Clears all state so scheduleAfter or startRepeating is accepted again.
     */
    final void reset() {
        synchronized (this.lock) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.running = false;
            this.timer = null;
            this.task = null;
        }
    }

    /*
     * Cancels a running timer and resets the state.
     */
    @Override
    public final void stop() {
        synchronized (this.lock) {
            if (this.running && (this.timer != null)) {
                this.timer.cancel();
            }
        }

        // A tick or a one-shot call already posted is dropped, so it can't run the next task early
        // or reset its schedule.
        this.handler.removeMessages(4096);
        this.handler.removeMessages(4097);
        this.reset();
    }

    @Override
    public final boolean scheduleAfter(int delay, Task task) {
        boolean success = true;

        synchronized (this.lock) {
            if (!this.running && (task != null)) {
                this.running = true;
                this.task = task;
                this.timer = new Timer();
                this.timer.schedule(new TimerStartTask(this), delay);
            } else {
                success = false;
            }
        }

        return success;
    }

    @Override
    public final boolean startRepeating(Task task) {
        boolean success = true;

        synchronized (this.lock) {
            if (!this.running && (task != null)) {
                this.running = true;
                this.task = task;
                this.timer = new Timer();
                // fires immediately, then every 120 ms
                this.timer.schedule(new TimerTickTask(this), 0, 120);
            } else {
                success = false;
            }
        }

        return success;
    }
}
