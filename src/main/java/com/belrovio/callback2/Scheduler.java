package com.belrovio.callback2;

/**
 * A Callback that runs a Task once after a delay or repeatedly until stopped; scheduling returns a boolean.
 */
public interface Scheduler extends Callback{
	public void stop();
	public boolean scheduleAfter(int milliseconds, Task task);
	public boolean startRepeating(Task task);
}
