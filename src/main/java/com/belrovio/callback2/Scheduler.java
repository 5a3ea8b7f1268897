package com.belrovio.callback2;

/**
 * A Callback that runs Tasks now or after a delay; scheduling returns a boolean.
 */
public interface Scheduler extends Callback{
	public void run();
	public boolean scheduleAfter(int milliseconds, Task task);
	public boolean schedule(Task task);
}
