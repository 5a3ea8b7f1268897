/*
 * Declares an empty interface with no methods of its own.
 */
package com.belrovio.callback2;

public interface Marker{
}
