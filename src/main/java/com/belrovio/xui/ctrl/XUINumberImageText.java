/*
 * TextView subclass with only the two-argument constructor used for XML inflation, so it cannot be
 * built from code with a Context alone.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class XUINumberImageText extends TextView{

  private Context context = null;
  private List images = null;
  
  public XUINumberImageText(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
  }
}
