/*
 * Holds a shared read-buffer size and reports the device's SDK level.
 */
package com.belrovio.util;

import android.os.Build;

public final class AndroidInfo {
    public static int bufferSize = 1024;

    public static int sdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
