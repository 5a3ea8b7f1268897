package com.belrovio.xui.ctrl;

/**
 * Receives the ok and cancel button clicks of an ActionDialog.
 */
public interface ActionListener{
  void onConfirm();
  void onCancel();
}
