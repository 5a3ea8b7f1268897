/*
 * Abstract GridView that holds its own data in items, a raw list that subclasses fill. A
 * GridAdapter created in each constructor serves the size and elements of items and asks
 * getItemView for each cell. After changing items directly, a subclass must call notifyDataChanged
 * so the grid redraws; clearItems empties the list and notifies in one step.
 */
package com.belrovio.xui.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：基础GridView，使用自定义的Adapter实现动态操作Items
 */
public abstract class XUIGridView extends GridView{

  // Fields
  private Context context = null;
  private GridAdapter adapter = null;
  /**
   * Raw, untyped list that GridAdapter reads directly; not null once a constructor has run, so
   * subclasses may add to it right away.
   */
  protected List items = null;
  
  // 构造函数
  public XUIGridView(Context context){
    super(context);
    this.context = context;
    init();
  }
  
  public XUIGridView(Context context, AttributeSet attrs){
    super(context, attrs);
    this.context = context;
    init();
  }
  
  /**
   * 功能：初始化
   * @return
   */
  private void init(){
    items = new ArrayList();
    // The adapter keeps this grid, not a copy of items, so later changes to items are seen after a
    // notify.
    this.adapter = new GridAdapter(this);
    this.setAdapter(this.adapter);
  }
  
  /**
   * 功能：获取条目个数
   * @return
   */
  public final int getItemCount(){
    return this.items.size();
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
    // Clearing without the notify that follows would leave the grid showing cells for positions
    // that no longer exist.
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
