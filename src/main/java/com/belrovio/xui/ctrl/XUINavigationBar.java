/*
 * Custom ViewGroup that places a centred title and a centred icon in the same spot, a back button
 * flush left and a more button flush right. The four children are created in each constructor.
 * onMeasure sizes both buttons as squares as tall as the bar and gives the title and icon their
 * natural size; onLayout then positions them. setTitle shows the title and hides the icon. Back
 * and more clicks go through BackClickListener and MoreClickListener to the NavigationListener set
 * by setListener.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralio.morsescreeno.R;

/**
 * 描述：自定义的导航条控件
 *
 */
public class XUINavigationBar extends ViewGroup{

  // Fields
  private Context context = null;
  private TextView titleView = null;
  private ImageView iconView = null;
  private ImageView backButton = null;
  private ImageView moreButton = null;
  
  // 构造函数
  public XUINavigationBar(Context context){
    super(context);
    this.context = context;
    initUI();
  }
  
  public XUINavigationBar(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    initUI();
  }
  
  /**
   * 功能：初始化视图
   * @return
   */
  private void initUI(){
    // Title
    this.titleView = new TextView(this.context);
    this.titleView.setSingleLine(true);
    this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    // Children are added as title, icon, back, more, so the buttons are drawn over the title
    // wherever they overlap.
    this.addView(this.titleView);
    
    // Icon
    this.iconView = new ImageView(this.context);
    this.addView(this.iconView);
    
    // Back Button
    this.backButton = new ImageView(this.context);
    // CENTER draws the icon unscaled in the middle of the square button.
    this.backButton.setScaleType(ImageView.ScaleType.CENTER);
    this.backButton.setOnClickListener(new BackClickListener(this));
    this.addView(this.backButton);
    
    // More Button
    this.moreButton = new ImageView(this.context);
    this.moreButton.setScaleType(ImageView.ScaleType.CENTER);
    this.moreButton.setOnClickListener(new MoreClickListener(this));
    this.addView(this.moreButton);
  }
  
  /**
   * 功能：设置标题字号
   * @return
   */
  public final void setTitleSize(){
    // Takes no size and always applies 20 in the TextView default unit of scaled pixels.
    this.titleView.setTextSize(20f);
  }
  
  /**
   * 功能：设置标题颜色
   * @param color
   * @return
   */
  public final void setTitleColor(int color){
    this.titleView.setTextColor(color);
  }
  
  /**
   * Package-private so BackClickListener and MoreClickListener can read it at click time.
   */
  NavigationListener listener = null;
  /**
   * 功能：设置事件监听回调对象
   * @param l
   * @return
   */
  public final void setListener(NavigationListener l){
    this.listener = l;
  }
  
  /**
   * 功能：设置标题
   * @param title
   * @return
   */
  public final void setTitle(String title){
    this.titleView.setText(title);
    // The title and icon share the same centred position, so showing the title hides the icon.
    this.titleView.setVisibility(View.VISIBLE);
    this.iconView.setVisibility(View.GONE);
  }
  
  /**
   * 功能：设置显示更多按钮
   * @return
   */
  public final void setMoreVisible(boolean showMore){
    // Whatever showMore is, the back button is also made visible.
    this.backButton.setVisibility(View.VISIBLE);
    this.moreButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
  }
  
  /**
   * 功能：设置更多按钮Icon
   * @return
   */
  public final void setMoreIcon(){
    // Always sets the btn_more drawable; there is no parameter for another icon.
    this.moreButton.setImageResource(R.drawable.btn_more);
  }
  
  /**
   * 功能：设置返回按钮Icon
   * @param resId
   * @return
   */
  public final void setBackIcon(int resId){
    this.backButton.setImageResource(resId);
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b){
    // x, y, width and height are reused for each child in turn.
    int x = 0;
    int y = 0;
    int width = 0;
    int height = 0;
    
    // Title
    x = (this.getWidth() - this.titleView.getMeasuredWidth())/2;
    y = (this.getHeight() - this.titleView.getMeasuredHeight())/2;
    width = this.titleView.getMeasuredWidth();
    height = this.titleView.getMeasuredHeight();
    this.titleView.layout(x, y, x+width, y+height);
    
    // Icon
    x = (this.getWidth() - this.iconView.getMeasuredWidth())/2;
    y = (this.getHeight() - this.iconView.getMeasuredHeight())/2;
    width = this.iconView.getMeasuredWidth();
    height = this.iconView.getMeasuredHeight();
    this.iconView.layout(x, y, x+width, y+height);
    
    // Back Button
    x = (this.getHeight() - this.backButton.getMeasuredWidth())/2;
    y = (this.getHeight() - this.backButton.getMeasuredHeight())/2;
    width = this.backButton.getMeasuredWidth();
    height = this.backButton.getMeasuredHeight();
    this.backButton.layout(x, y, x+width, y+height);
    
    // More Button
    x = this.getWidth() - (this.getHeight() - this.moreButton.getMeasuredWidth())/2 - this.moreButton.getMeasuredWidth();
    y = (this.getHeight() - this.moreButton.getMeasuredHeight())/2;
    width = this.moreButton.getMeasuredWidth();
    height = this.moreButton.getMeasuredHeight();
    this.moreButton.layout(x, y, x+width, y+height);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    
    // A spec of 0 is UNSPECIFIED mode with size 0, so the title and icon take their natural size,
    // unbounded by the bar width.
    this.titleView.measure(0,0);
    this.iconView.measure(0,0);
    
    // EXACTLY at the bar height makes the back button a square the full height of the bar.
    int bw = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    int bh = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    this.backButton.measure(bw, bh);
    
    int mw = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    int mh = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    this.moreButton.measure(mw, mh);
    
    // Takes the spec sizes whatever their mode, so a wrap_content bar fills all the space its
    // parent offers.
    this.setMeasuredDimension(width, height);
  }

}
