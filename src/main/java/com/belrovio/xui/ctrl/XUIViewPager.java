/*
 * ViewGroup that wraps a ViewPager filling its whole area and overlays a centred row of indicator
 * dots near the bottom edge. addPage and addPageResource each store one page and add one dot, so
 * dot i matches page i. setupPager then attaches IndicatorPagerAdapter and PageChangeListener,
 * both given this view, and highlights the first dot. Each dot copies normalDot when it is
 * created, so setDotDrawables should be called before pages are added.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrovio.xui.image.DisplayUtils;
import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义ViewPager
 *
 */
public class XUIViewPager extends ViewGroup{

  // Fields
  private Context context = null;
  /**
   * Package-private, so classes in this package can read the pages; kept parallel with the dots in
   * indicatorLayout.
   */
  List pages = null;
  private ViewPager viewPager = null;
  private LinearLayout indicatorLayout = null;
  
  // 构造函数
  public XUIViewPager(Context context){
    super(context);
    this.context = context;
    init();
  }
  
  public XUIViewPager(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    init();
  }
  
  /**
   * 功能：初始化
   * @return
   */
  private void init(){
    this.pages = new ArrayList();
    this.viewPager = new ViewPager(this.context);
    // The pager is added before the indicator, so the dots are drawn on top of the pages.
    this.addView(this.viewPager);
    this.indicatorLayout = new LinearLayout(this.context);
    LayoutParams params = new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    this.indicatorLayout.setLayoutParams(params);
    this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.addView(this.indicatorLayout);
  }
  
  /**
   * 功能：更新指示器
   * @param selectedIdx
   * @return
   */
  final void updateIndicator(int selectedIdx){
    LinearLayout ll = indicatorLayout;
    // Resets every dot, then highlights the one at selectedIdx. An index outside 0 to childCount −
    // 1 leaves all dots normal.
    for(int i=0; i<ll.getChildCount();i++){
      ll.getChildAt(i).setBackgroundResource(this.normalDot);
      if(i == selectedIdx)
        ll.getChildAt(i).setBackgroundResource(this.selectedDot);
    }//--for i
  }
  
  /**
   * Both stay 0 until setDotDrawables; resource 0 clears a dot's background.
   */
  private int normalDot = 0;
  private int selectedDot = 0;
  /**
   * 功能：设置指示器样式
   * @return
   */
  public final void setDotDrawables(){
    this.normalDot = R.drawable.guide_dot_normal;
    this.selectedDot = R.drawable.guide_dot_select;
  }
  
  /**
   * 功能：通过资源Id添加新的页面
   * @param layoutResId
   * @return
   */
  public final void addPageResource(int layoutResId){
    LayoutInflater inflater = LayoutInflater.from(this.context);
    // Inflated without a parent, then added like any other page.
    View view = inflater.inflate(layoutResId, null);
    this.addPage(view);
  }
  
  /**
   * 功能：添加新页面
   * @param page
   * @return
   */
  public final void addPage(View page){
    // Null pages are ignored entirely, so no dot is added and the dots stay matched to pages.
    if(page != null){
      ImageView dot = new ImageView(this.context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT);
      // The same DisplayUtils.dpToPx(context, 5f) margin is set on all four sides, so adjacent
      // dots sit two margins apart.
      int dm = DisplayUtils.dpToPx(this.context, 5f);
      params.bottomMargin = dm;
      params.topMargin = dm;
      params.leftMargin = dm;
      params.rightMargin = dm;
      dot.setLayoutParams(params);
      dot.setBackgroundResource(this.normalDot);
      this.indicatorLayout.addView(dot);
      this.pages.add(page);
    }
  }
  
  // 事件监听回调
  PageSelectListener listener = null;
  /**
   * 功能：设置事件监听回调对象
   * @param l
   * @return
   */
  public final void setListener(PageSelectListener l){
    this.listener = l;
  }
  
  /**
   * 功能：设置适配器和页面切换监听
   * @return
   */
  public final void setupPager(){
    this.viewPager.setAdapter(new IndicatorPagerAdapter(this));
    // setOnPageChangeListener keeps a single listener, so calling setupPager again replaces the
    // earlier one.
    this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
    // Highlights dot 0 whatever page the pager is showing at this moment.
    this.updateIndicator(0);
  }
  
  /**
   * 功能：设置当前页面
   * @param idx
   * @return
   */
  public final void setCurrentPage(int idx){
    // Out-of-range indices are silently ignored.
    if(idx >= 0 && idx < this.pages.size()){
      this.viewPager.setCurrentItem(idx);
    }
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b){
    // ViewPager
    int x = 0;
    int y = 0;
    // onMeasure made the pager exactly the view's size, so it covers the whole area from the
    // top-left corner.
    int width = 0 + this.viewPager.getMeasuredWidth();
    int height = 0 + this.viewPager.getMeasuredHeight();
    this.viewPager.layout(x, y, x+width, y+height);
    
    // Guide Dots
    x = (this.getWidth() - this.indicatorLayout.getMeasuredWidth())/2;
    y = this.getHeight() - this.indicatorLayout.getMeasuredHeight() - DisplayUtils.dpToPx(context, 10f);
    width = this.indicatorLayout.getMeasuredWidth();
    height = this.indicatorLayout.getMeasuredHeight();
    this.indicatorLayout.layout(x, y, x+width, y+height);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    
    // ViewPager
    int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    this.viewPager.measure(w, h);
    
    // Guide Dots
    this.indicatorLayout.measure(0,0);
    
    // Uses the spec sizes regardless of mode, so a wrap_content pager still takes all the space it
    // is offered.
    this.setMeasuredDimension(width, height);
  }

}
