package com.belrovio.xui.image;

import android.content.Context;

/**
 * 描述：屏幕尺寸换算
 */
public final class DisplayUtils{

  /**
   * 功能：dp换算为像素
   */
  public static int dpToPx(Context context, float dp){
    return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

}
