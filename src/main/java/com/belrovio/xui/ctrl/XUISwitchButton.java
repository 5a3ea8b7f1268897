/*
 * Draggable on/off switch drawn from three bitmaps: an on or off background plus a thumb. The view
 * is always the size of the on bitmap. Touches move thumbX, clamped while dragging to 0 through
 * width minus thumb width, and dragState marks whether a drag is in progress. After every touch
 * event, checked is recomputed from whether thumbX has passed the midpoint of that range, and the
 * view is redrawn. When not dragging, the thumb is drawn snapped to the left or right end.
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
 * 描述：开关按钮样式
 *
 */
public class XUISwitchButton extends View{

  // Fields
  private Context context = null;
  private Bitmap onBitmap = null;
  private Bitmap offBitmap = null;
  private Bitmap thumbBitmap = null;
  private boolean checked = false;
  /**
   * Left edge of the thumb in view pixels; drawn directly only while dragging.
   */
  private float thumbX = 0;
  // 拖动状态：4096 空闲，4097 拖动中
  private int dragState = 4096;
  
  // 构造函数
  public XUISwitchButton(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    // onMeasure and onDraw read these bitmaps, so they are loaded before the view is measured.
    this.onBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_button_on);
    this.offBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_button_off);
    this.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_button_thumb);
  }
  
  @Override
  protected void onDraw(Canvas canvas){
    super.onDraw(canvas);
    
    // Background
    canvas.drawBitmap(checked ? onBitmap : offBitmap, 0, 0, null);
    
    // Thumb
    if(4097 == dragState){
      // While dragging, the thumb follows thumbX at the top edge; when idle it is centred
      // vertically.
      canvas.drawBitmap(thumbBitmap, thumbX, 0, null);
    }else{
      // Idle thumb snaps flush right when checked and to x = 0 otherwise.
      int x = checked ? (this.getWidth()-thumbBitmap.getWidth()) : 0;
      int y = (this.getHeight()-thumbBitmap.getHeight())/2;
      canvas.drawBitmap(this.thumbBitmap, x, y , null);
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    // Ignores the measure specs, so layout width and height settings have no effect.
    this.setMeasuredDimension(this.onBitmap.getWidth(), this.onBitmap.getHeight());
  }
  
  protected SwitchListener listener = null;
  @Override
  public boolean onTouchEvent(MotionEvent evt){
    float x = evt.getX();
    
    // 按下
    if(evt.getAction() == MotionEvent.ACTION_DOWN){
      // Stored without clamping, so a plain tap sets checked from where the finger lands. For
      // example, width 100 and thumb 40 put the midpoint at 30, so a tap at x = 50 turns the
      // switch on.
      this.thumbX = x;
      this.dragState = 4096;
    }
    // 移动
    else if(evt.getAction() == MotionEvent.ACTION_MOVE){
      // Clamps to the thumb's travel. For example, width 100 and thumb 40 turn x = 80 into 60 and
      // x = −5 into 0.
      if(x < 0){
        this.thumbX = 0;
      }else if(x >= this.getWidth() - this.thumbBitmap.getWidth()){
        this.thumbX = this.getWidth() - this.thumbBitmap.getWidth();
      }else{
        this.thumbX = x;
      }
      // Only a move enters the dragging state; down, up and cancel all return to idle, where
      // onDraw snaps the thumb.
      this.dragState = 4097;
    } //--ACTION_MOVE
    // 抬起
    else if(evt.getAction() == MotionEvent.ACTION_UP){
      this.dragState = 4096;
    }
    // 取消
    else if(evt.getAction() == MotionEvent.ACTION_CANCEL){
      this.dragState = 4096;
    }
    // Threshold is half the travel using integer division. For example, (100 − 40)/2 = 30, so
    // thumbX 30 counts as on and 29.9 as off.
    this.checked = thumbX >= (this.getWidth() - this.thumbBitmap.getWidth())/2;
    this.postInvalidate();
    // Consuming every event, including ACTION_DOWN, is what keeps the later move and up events
    // coming to this view.
    return true;
  }
  
}
