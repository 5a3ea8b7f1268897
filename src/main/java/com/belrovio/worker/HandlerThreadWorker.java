/*
 * Holds state for a thread that runs its own Looper. LooperRunnable fills looper and handler, and
 * LooperHandler quits the loop and clears running, listener and thread under lock.
 */
package com.belrovio.worker;

import android.os.Handler;
import android.os.Looper;

import com.belrovio.callback2.Marker;
import com.belrovio.callback2.Observer;

public class HandlerThreadWorker implements Observer {
    public Handler handler = null;
    Object lock = null;
    Looper looper = null;
    Marker listener = null;
    boolean running = false;
    Thread thread = null;

    private Runnable runnable = null;

    public HandlerThreadWorker() {
        this.lock = new Object();
        this.runnable = new LooperRunnable(this);
    }
}
