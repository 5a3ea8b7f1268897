/*
 * Tap-to-toggle switch drawn as one of two bitmaps. loadBitmaps must run before the view is
 * measured or drawn, because onMeasure reads onBitmap and onDraw draws whichever bitmap matches
 * checked. Each ACTION_UP flips checked, redraws and reports the new state to the
 * SwitchChangeListener. setChecked changes the state and redraws without notifying.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renralio.morsescreeno.R;

/**
 * 描述：开关按钮样式 - 用户点击后按钮会直接切换
 *
 */
public class XUISwitchButtonChangeImage extends View{

  // Fields
  private Context context = null;
  private Bitmap onBitmap = null;
  private Bitmap offBitmap = null;
  private boolean checked = false;
  
  // 构造函数
  public XUISwitchButtonChangeImage(Context context){
    super(context);
    this.context = context;
  }
  
  public XUISwitchButtonChangeImage(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
  }
  
  /**
   * 功能：加载图片
   * @return
   */
  public final void loadBitmaps(){
    // Neither constructor calls this, so the bitmaps stay null until a caller does.
    this.onBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.switch_button_on);
    this.offBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.switch_button_off);
  }
  
  // Listener
  protected SwitchChangeListener listener = null;
  /**
   * 功能：设置事件侦听对象
   * @param l
   * @return
   */
  public final void setListener(SwitchChangeListener l){
    this.listener = l;
  }
  
  /**
   * 功能：设置按钮的状态
   * @param checked
   * @return
   */
  public final void setChecked(boolean checked){
    // Does not call the listener, so setting state from code causes no change callback.
    this.checked = checked;
    this.postInvalidate();
  }
  
  @Override
  protected void onDraw(Canvas canvas){
    super.onDraw(canvas);
    
    // Background
    canvas.drawBitmap(checked ? onBitmap : offBitmap, 0, 0, null);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    // Always the on bitmap's size, whatever the specs ask for.
    this.setMeasuredDimension(this.onBitmap.getWidth(), this.onBitmap.getHeight());
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent evt){
    
    // 按下
    if(evt.getAction() == MotionEvent.ACTION_DOWN){
      // pass
    }
    // 移动
    else if(evt.getAction() == MotionEvent.ACTION_MOVE){
      // pass
    } //--ACTION_MOVE
    // 抬起
    else if(evt.getAction() == MotionEvent.ACTION_UP){
      // Only lifting the finger toggles; because earlier events were consumed, an up after sliding
      // off the view still toggles.
      this.checked = !this.checked;
      this.postInvalidate();
      if(this.listener != null){
        // Reports the state after the flip, so the listener gets the new value.
        this.listener.onCheckedChanged(this.checked);
      }
    }
    // Returning true for ACTION_DOWN is needed for this view to receive the ACTION_UP that
    // toggles.
    return true;
  }
  
}
