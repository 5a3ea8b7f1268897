/*
 * Callback that receives the new checked state after a switch toggles.
 */
package com.belrovio.xui.ctrl;

public interface SwitchChangeListener{
  public void onCheckedChanged(boolean checked);
}
