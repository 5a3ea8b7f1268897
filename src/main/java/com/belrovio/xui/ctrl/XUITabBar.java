/*
 * Horizontal LinearLayout of equally wide tab Buttons, one added per addTab call. Each button
 * copies the current text size, normal colour and normal background when it is created, so
 * setDefaultTextSize, setTabBackgrounds and setTabTextColors should be called before addTab.
 * selectTab restyles every button, marks the chosen one and notifies the TabSelectListener. Clicks
 * reach selectTab through TabClickListener via indexOfChild, which relies on the bar's children
 * being exactly the buttons in added order.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义的TabBar控件
 *
 */
public class XUITabBar extends LinearLayout{

  // Fields
  private Context context = null;
  private List buttons = null;
  /**
   * Package-private so TabClickListener can write it; −1 means no tab has been selected yet.
   */
  int selectedIndex = -1;
  
  // 构造函数
  public XUITabBar(Context context){
    super(context);
    this.context = context;
    init();
  }
  
  public XUITabBar(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    init();
  }
  
  /**
   * 功能：初始化
   * @return
   */
  private void init(){
    this.buttons = new ArrayList();
    this.setOrientation(LinearLayout.HORIZONTAL);
  }
  
  /**
   * −1 marks an unset size until setDefaultTextSize sets 15.
   */
  private float textSize = -1f; // 文本大小
  /**
   * As colour ints, −1 is opaque white, so text is white until setTabTextColors runs.
   */
  private int normalTextColor = -1;
  private int selectedTextColor = -1;
  /**
   * Resource id 0 passed to setBackgroundResource clears the background.
   */
  private int normalBackground = 0;
  private int selectedBackground = 0;
  
  /**
   * 功能：设置默认字体大小
   * @return
   */
  public final void setDefaultTextSize(){
    this.textSize = 15.0f;
  }
  
  /**
   * 功能：设置Tab背景图片资源样式（选中和未选择两种)
   * @return
   */
  public final void setTabBackgrounds(){
    this.normalBackground = R.drawable.tabbar_normal;
    this.selectedBackground = R.drawable.tabbar_select;
  }
  
  /**
   * 功能：设置默认选中的标签Tab
   * @param idx
   * @return
   */
  public final void selectTab(int idx){
    // An out-of-range index changes nothing and notifies no one; for example, idx 3 with three
    // tabs is ignored.
    if(idx < 0 || idx >= this.buttons.size())
      return;
    this.selectedIndex = idx;
    for(int i=0; i<this.buttons.size(); i++){
      Button btn = (Button)this.buttons.get(i);
      // Every button is reset to the normal style first, then only the chosen one is overridden.
      btn.setTextColor(this.normalTextColor);
      btn.setBackgroundResource(this.normalBackground);
      if(idx == i){
        btn.setTextColor(this.selectedTextColor);
        btn.setBackgroundResource(this.selectedBackground);
      }
    }
    // Notified even when idx was already selected.
    if(this.listener != null)
      this.listener.onTabSelected(idx);
  }
  
  /**
   * 功能：设置标签文本颜色（未选中和选中两种）
   * @param normal
   * @param select
   * @return
   */
  public final void setTabTextColors(int normal, int select){
    this.normalTextColor = normal;
    this.selectedTextColor = select;
  }
  
  // 标签Tab事件监听器
  private TabSelectListener listener = null;
  /**
   * 功能：设置Tab事件侦听同行对象
   * @param l
   * @return
   */
  public final void setListener(TabSelectListener l){
    this.listener = l;
  }
  
  /**
   * 功能：添加新标签Tab
   * @param title
   * @return
   */
  public final void addTab(String title){
    // Null or empty titles are skipped, so no button is added and tab indices stay contiguous.
    if(!TextUtils.isEmpty(title)){
      Button btn = new Button(this.context);
      // Width 0 with weight 1 gives each tab an equal share of the bar's width.
      LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
      btn.setLayoutParams(params);
      btn.setText(title);
      btn.setTextSize(this.textSize);
      btn.setTextColor(this.normalTextColor);
      btn.setBackgroundResource(this.normalBackground);
      btn.setOnClickListener(new TabClickListener(this));
      this.addView(btn);
      this.buttons.add(btn);
    }
  }
  
}
