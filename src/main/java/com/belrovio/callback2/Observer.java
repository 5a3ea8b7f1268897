/*
 * Empty subtype of Callback that adds no methods of its own.
 */
package com.belrovio.callback2;

public interface Observer extends Callback{
}
