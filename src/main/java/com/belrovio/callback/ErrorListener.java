/*
 * Marker type that takes its whole contract from Callback and adds nothing.
 */
package com.belrovio.callback;

import com.belrovio.callback2.Callback;

public interface ErrorListener extends Callback {}
