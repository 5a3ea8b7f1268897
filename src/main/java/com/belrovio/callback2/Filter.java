package com.belrovio.callback2;

/**
 * A Callback that decides, one Command at a time, whether to accept it.
 */
public interface Filter extends Callback{
	/**接受*/
    public boolean accept(Command command);
}
