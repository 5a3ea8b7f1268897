/*
 * Joins Callback and Notifier into one type without adding any members.
 */
package com.belrovio.callback;

import com.belrovio.callback2.Callback;
import com.belrovio.callback2.Notifier;

public interface TimerListener extends Callback, Notifier {}
