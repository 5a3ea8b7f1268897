/*
 * Wraps one Android partial wake lock taken from the PowerManager of the registry's context.
 * acquire and release act on the stored lock directly, so createWakeLock must succeed before
 * either is called.
 */
package com.belrovio.wakelock;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.WakeLockController;

public class WakeLockManager implements WakeLockController {
    private Context context = null;
    private PowerManager.WakeLock wakeLock = null;

    public WakeLockManager() {
        this.context = ModuleRegistry.getContext();
    }

    @Override
    public final void acquire() {
        this.wakeLock.acquire();
    }

    @Override
    public final boolean createWakeLock(String wakeLockTag) {
        boolean success = false;

        // An empty or null tag returns false and keeps any lock created earlier.
        if (TextUtils.isEmpty(wakeLockTag)) {
            success = false;
        } else {
            this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

            if (this.wakeLock != null) {
                success = true;
            } else {
                success = false;
            }
        }

        return success;
    }

    @Override
    public final void release() {
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }
}
