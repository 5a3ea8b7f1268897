package com.belrovio.callback;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Incoming-SMS monitor for Startable listeners; getUnreadCount counts the unread SMS.
 */
public interface SmsMonitor extends SimpleListener, Notifier, Startable, Stoppable {
    int getUnreadCount();

    boolean isReady();

    void pause();
}
