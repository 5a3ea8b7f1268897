/*
 * Empty interface that Observer, Queue and Scheduler extend and Provider returns.
 */
package com.belrovio.callback2;

public interface Callback{}
