/*
 * Receives the outcome of a numeric password screen.
 */
package com.renralio.morsescreen.view;

public interface NumericScreenCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
}
