/*
 * Single no-argument, no-result unit of work, which Scheduler takes for delayed or repeated runs.
 */
package com.belrovio.callback2;

public interface Task{
    public void run();
}
