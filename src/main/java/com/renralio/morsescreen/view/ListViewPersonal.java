/*
 * List counterpart of the personal grid: items holds ListViewPersonalItem views that act as row
 * data. addItem appends one, getItemView copies description, check state and tag into a new or
 * reused row, and selectItem updates check states before asking the base class to redraw. Clicks
 * go to a ListItemClickListener set up in init.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.xui.ctrl.XUIListView;

public class ListViewPersonal extends XUIListView {

	private Context context = null;
	
	ListItemSelectListener selectionListener = null;
	
	public ListViewPersonal(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public ListViewPersonal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		this.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	public final View getItemView(int position, View convertView) {
		ListViewPersonalItem item = null;
		if (convertView == null) {
			item = new ListViewPersonalItem(this.context);
			convertView = item;
		} else {
			item = (ListViewPersonalItem)convertView;
		}
		
		if (item != null) {
			item.setDescription(((ListViewPersonalItem)items.get(position)).getDescription());
			item.setChecked(((ListViewPersonalItem)items.get(position)).isChecked());
			item.setTag(((ListViewPersonalItem)items.get(position)).getTag());
		}
		
		return convertView;
	}
	
	/**
	 * Same rule as the grid: a null-tag item is checked alone, otherwise every tagged item is
	 * cleared and only the one at position is set. Out-of-range positions do nothing.
	 */
	public final void selectItem(int position) {
		if (position < 0 || position >= items.size())
			return;
		ListViewPersonalItem item = (ListViewPersonalItem)items.get(position);
		if (item != null) {
			if (item.getTag() == null) {
				item.setChecked(true);
			} else {
				for (int i = 0; i < items.size(); i ++) {
					if (((ListViewPersonalItem)items.get(i)).getTag() != null) {
						item = (ListViewPersonalItem)items.get(i);
						item.setChecked(false);
						if (position == i)
							item.setChecked(true);
					}
				}
			}
			this.notifyDataChanged();
		}
	}

	public final void setSelectionListener(ListItemSelectListener listener) {
		selectionListener = listener;
	}

	public final void addItem(String description, Object tag) {
		// Null or empty descriptions are dropped, but a null tag is kept, which makes the item one
		// that selectItem checks without clearing the others.
		if (TextUtils.isEmpty(description))
			return;
		ListViewPersonalItem item = new ListViewPersonalItem(this.context);
		item.setDescription(description);
		item.setTag(tag);
		items.add(item);
		this.notifyDataChanged();
	}
}
