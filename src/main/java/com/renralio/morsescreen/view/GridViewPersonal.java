/*
 * Grid of thumbnail cells with a single-choice checkmark. The inherited items list holds
 * GridViewPersonalItem views that serve as the data for each cell. addItem appends such a model,
 * and getItemView copies a model's thumbnail, description, check state and tag into a new or
 * reused cell. selectItem changes check states and then asks the base class to refresh, while
 * clicks go to a GridItemClickListener created in init.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.xui.ctrl.XUIGridView;

public class GridViewPersonal extends XUIGridView {
	
	private Context context = null;
	
	GridItemSelectListener selectionListener = null;
	
	public GridViewPersonal(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public GridViewPersonal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		this.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * A non-null convertView must be a GridViewPersonalItem, or the cast throws.
	 */
	@Override
	public final View getItemView(int position, View convertView) {
		GridViewPersonalItem item = null;
		if (convertView == null) {
			item = new GridViewPersonalItem(this.context);
			convertView = item;
		} else {
			item = (GridViewPersonalItem)convertView;
		}
		
		if (item != null) {
			item.setThumbnail(((GridViewPersonalItem)items.get(position)).getThumbnail());
			item.setDescription(((GridViewPersonalItem)items.get(position)).getDescription());
			// Description is copied before the check state because the item's setChecked picks its
			// icon from the description text.
			item.setChecked(((GridViewPersonalItem)items.get(position)).isChecked());
			item.setTag(((GridViewPersonalItem)items.get(position)).getTag());
		}
		
		return convertView;
	}
	
	public final void selectItem(int position) {
		if (position < 0 || position >= items.size())
			return;
		GridViewPersonalItem item = (GridViewPersonalItem)items.get(position);
		if (item != null) {
			// An item with a null tag is checked on its own and the others are left alone.
			// Otherwise every tagged item is cleared and only the chosen one is checked, while
			// untagged ones keep their state. With tags [null, A, B] and position 2, item 1 goes
			// off, item 2 goes on and item 0 stays as it was.
			if (item.getTag() == null) {
				item.setChecked(true);
			} else {
				for (int i = 0; i < items.size(); i ++) {
					if (((GridViewPersonalItem)items.get(i)).getTag() != null) {
						item = (GridViewPersonalItem)items.get(i);
						item.setChecked(false);
						if (position == i)
							item.setChecked(true);
					}
				}
			}
			this.notifyDataChanged();
		}
	}
	
	public final void addItem(Drawable drawable, String description, Object tag) {
		if (drawable == null || TextUtils.isEmpty(description))
			return;
		GridViewPersonalItem item = new GridViewPersonalItem(this.context);
		item.setThumbnail(drawable);
		item.setDescription(description);
		item.setTag(tag);
		items.add(item);
		this.notifyDataChanged();
	}
	
	public final void setSelectionListener(GridItemSelectListener listener) {
		selectionListener = listener;
	}
}
