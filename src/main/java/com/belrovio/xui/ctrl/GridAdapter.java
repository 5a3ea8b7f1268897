/*
 * Adapts the items list of an XUIGridView to BaseAdapter. The count and each element come straight
 * from that list, and the id of each item is its position. Every cell view is built by the grid's
 * abstract getItemView.
 */
package com.belrovio.xui.ctrl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class GridAdapter extends BaseAdapter
{
  final XUIGridView grid;
  
  GridAdapter(XUIGridView grid){
    this.grid = grid;
  }
  
  @Override
  public final int getCount(){
    return this.grid.items.size();
  }
  
  @Override
  public final Object getItem(int position){
    return this.grid.items.get(position);
  }
  
  @Override
  public final long getItemId(int position){
    // Ids are just positions, so they are not stable when items are inserted or removed.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent){
    return this.grid.getItemView(position, convertView);
  }
}
