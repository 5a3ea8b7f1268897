/*
 * Contract for creating a tagged wake lock, then acquiring and releasing it.
 */
package com.belrovio.callback;

import com.belrovio.callback2.Callback;

public interface WakeLockController extends Callback {
    void acquire();

    boolean createWakeLock(String wakelockTag);

    void release();
}
