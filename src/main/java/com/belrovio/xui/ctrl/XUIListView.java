/*
 * Abstract ListView that holds its own data in items, a raw list that subclasses fill. A
 * ListAdapter created in each constructor serves the size and elements of items and gets each row
 * from getItemView. Subclasses that change items must call notifyDataChanged afterwards;
 * clearItems empties the list and notifies in one step.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：基础ListView，使用ListAdapter
 */
public abstract class XUIListView extends ListView{
  
  // Fields
  private Context context = null;
  private ListAdapter adapter = null;
  /**
   * Raw list shared with ListAdapter by reference; set in init by both constructors, so it is not
   * null for subclasses.
   */
  protected List items = null;
  
  // 构造函数
  public XUIListView(Context context){
    super(context);
    this.context = context;
    init();
  }
  
  public XUIListView(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    init();
  }
  
  /**
   * 功能：初始化
   * @return
   */
  private void init(){
    this.items = new ArrayList();
    this.adapter = new ListAdapter(this);
    this.setAdapter(this.adapter);
  }
  
  /**
   * 功能：获取条目视图，由子类实现
   * @param index
   * @param convertView
   * @return
   */
  public abstract View getItemView(int index, View convertView);
  
  /**
   * 功能：清空所有子视图
   * @return
   */
  public final void clearItems(){
    // The notify that follows keeps the ListView from asking the adapter for rows that are gone.
    this.items.clear();
    this.adapter.notifyDataSetChanged();
  }
  
  /**
   * 功能：通知数据发生变化
   * @return
   */
  protected final void notifyDataChanged(){
    this.adapter.notifyDataSetChanged();
  }

}
