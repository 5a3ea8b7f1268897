package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Incoming-SMS monitor for Startable listeners; getUnreadCount counts the unread SMS.
 */
public interface SmsMonitor extends Stateful, Notifier, Startable, Stoppable {
    int getUnreadCount();

    boolean isReady();

    void pause();
}
