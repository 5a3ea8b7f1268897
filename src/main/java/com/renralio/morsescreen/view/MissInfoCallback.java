package com.renralio.morsescreen.view;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.SmsMonitor;
import com.belrovio.callback.CallStateMonitor;
import com.belrovio.callback2.Command;

/**
 * Command: execute counts the missed calls and unread SMS, and finish shows the last counts.
 */
final class MissInfoCallback implements Command {
    final ViewMorseScreen screen;
    
    MissInfoCallback(ViewMorseScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void execute() {
        CallStateMonitor callMonitor = (CallStateMonitor)
            ModuleRegistry.getInstance().get(CallStateMonitor.class);
        SmsMonitor smsMonitor = (SmsMonitor)
            ModuleRegistry.getInstance().get(SmsMonitor.class);
        // Both values are read from the registry on every execute. Finish shows the last pair
        // captured.
        screen.missedCallCount = callMonitor.getMissedCallCount();
        screen.unreadSmsCount = smsMonitor.getUnreadCount();
    }
    
    @Override
    public final void finish() {
        // missInfo is updated before the display redraws, so the redraw shows the new figures.
        screen.missInfo.setCounts(
            screen.missedCallCount, 
            screen.unreadSmsCount);
        ViewMorseScreen.finishRefreshing(screen);
    }
}
