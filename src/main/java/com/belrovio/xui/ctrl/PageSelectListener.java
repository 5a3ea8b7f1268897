/*
 * Callback that receives the index of a newly selected page.
 */
package com.belrovio.xui.ctrl;

/**
 * 描述：页面选中事件监听器
 *
 */
public interface PageSelectListener {
  public void onPageSelected(int selectedIdx);
}
