package com.belrovio.callback2;

/**
 * A Callback that runs one Command at a time in the background; accept is false while one runs.
 */
public interface TaskRunner extends Callback{
	/**接受*/
    public boolean accept(Command command);
}
