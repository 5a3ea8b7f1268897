package com.belrovio.callback2;

/**
 * Marks a service of which the registries keep one shared instance.
 */
public interface Stateful extends Callback{
}
