package com.belrovio.callback2;

/**
 * A Callback that adds no methods; it serves only as a type.
 */
public interface SimpleListener extends Callback{
}
