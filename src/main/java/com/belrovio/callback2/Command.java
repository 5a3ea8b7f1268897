package com.belrovio.callback2;

/**
 * An action that can be run and reversed; undo pairs with execute.
 */
public interface Command{
    public void execute();
    public void undo();
}
