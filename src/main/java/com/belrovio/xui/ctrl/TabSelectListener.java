package com.belrovio.xui.ctrl;

/**
 * 描述：TabBar选中事件监听器
 *
 */
public interface TabSelectListener{
  /**
   * Receives the selected index, whether from a click or from selectTab.
   */
  public void onTabSelected(int selectedIdx);
}
