/*
 * Wraps one KeyguardLock, tagged morse_screen_lock, from the system KeyguardManager.
 * disableKeyguard re-enables that lock and then disables it, and reenableKeyguard turns the system
 * lock screen back on.
 */
package com.renralio.morsescreen.logic.impl;

import android.app.KeyguardManager;
import android.content.Context;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.KeyguardController;

/**
 * 锁屏处理模块
 */
public class ScreenKeyguard implements KeyguardController {
    private Context context = null;
    private KeyguardManager keyguardManager = null;
    private KeyguardManager.KeyguardLock keyguardLock = null;

    public ScreenKeyguard() {
        context = ServiceLocator.getAppContext();

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("morse_screen_lock");
    }

    @Override
    public final void disableKeyguard() {
        // Because each call re-enables first, calling this twice in a row still ends with the
        // keyguard disabled.
        keyguardLock.reenableKeyguard();
        keyguardLock.disableKeyguard();
    }

    @Override
    public final void reenableKeyguard() {
        keyguardLock.reenableKeyguard();
    }
}
