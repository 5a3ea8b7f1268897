/*
 * Callbacks for the navigation bar's back and more button clicks.
 */
package com.belrovio.xui.ctrl;

public interface NavigationListener{
  void onBack();
  void onMore();
}
