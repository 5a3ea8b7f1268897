package com.belrovio.worker;

import com.belrovio.callback2.Notifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each listener once, by equals. Other classes synchronize on this public list, so keep the
 * list object itself.
 */
public class ListenerRegistry implements Notifier {
    public List listeners = new ArrayList();

    @Override
    public final void addListener(Object listener) {
        synchronized (this.listeners) {
            // The contains check stops a second registration from causing a double delivery.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    @Override
    public final void removeListener(Object listener) {
        synchronized (this.listeners) {
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Get a copy of the listeners that can be iterated while listeners are added or removed.
     */
    public final List snapshot() {
        // The copy is taken under the same lock that addListener and removeListener use.
        synchronized (this.listeners) {
            return new ArrayList(this.listeners);
        }
    }
}
