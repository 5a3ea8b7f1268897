/*
 * Adapts the items list of an XUIListView to BaseAdapter. The count and each element come straight
 * from that list, and the id of each item is its position. Every row view is built by the list's
 * abstract getItemView.
 */
package com.belrovio.xui.ctrl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class ListAdapter extends BaseAdapter
{
  final XUIListView list;
  
  ListAdapter(XUIListView list){
    this.list = list;
  }
  
  @Override
  public final int getCount(){
    return this.list.items.size();
  }
  
  @Override
  public final Object getItem(int position){
    return this.list.items.get(position);
  }
  
  @Override
  public final long getItemId(int position){
    // Ids are just positions, so an id follows the slot and not the item when the list changes.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent){
    return this.list.getItemView(position, convertView);
  }
}
