package com.belrovio.callback2;

/**
 * Work for a TaskRunner: execute runs on a worker thread, then finish on the main thread.
 */
public interface Command{
    public void execute();
    public void finish();
}
