/*
 * Single-method contract for anything that can be stopped without arguments.
 */
package com.belrovio.callback;

public interface Stoppable {
    void stop();
}
