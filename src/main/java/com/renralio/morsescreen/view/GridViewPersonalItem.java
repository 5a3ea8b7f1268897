/*
 * Grid cell inflated from a layout with a thumbnail, a description text and a selection icon, plus
 * a checked flag kept in a field rather than in any view. The same class is both the stored data
 * for a grid entry and the cell drawn for it, so the getters read straight from the child views.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralio.morsescreeno.R;

public class GridViewPersonalItem extends FrameLayout {

	private Context context = null;
	private View rootView = null;
	
	private ImageView thumbnail = null;
	private ImageView selectIcon = null;
	private TextView description = null;
	
	/**
	 * Source of truth for isChecked; the icon's visibility only mirrors it after setChecked.
	 */
	private boolean checked = false;
	
	public GridViewPersonalItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public GridViewPersonalItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Inflated with a null parent and then added, so the layout root becomes this frame's
		// single child. The finds below run on it, and every accessor relies on the fields they
		// fill.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_personal_grid_item, null);
		if (rootView != null) {
			this.addView(rootView);
			thumbnail = (ImageView)rootView.findViewById(R.id.iv_thumbnails);
			selectIcon = (ImageView)rootView.findViewById(R.id.iv_select);
			description = (TextView)rootView.findViewById(R.id.tv_description);
		}
	}
	
	/**
	 * Returns whatever drawable the image view currently holds, which is how a stored item hands
	 * its picture to a reused cell.
	 */
	public final Drawable getThumbnail() {
		return thumbnail.getDrawable();
	}
	
	public final void setThumbnail(Drawable thumbnail) {
		this.thumbnail.setImageDrawable(thumbnail);
	}
	
	public final void setDescription(String description) {
		this.description.setText(description);
	}
	
	/**
	 * The icon image is chosen on every call, so a reused cell matches its item. It is the add
	 * image if the description equals the add-description string, otherwise the select image, so
	 * set the description first.
	 */
	public final void setChecked(boolean checked) {
		this.checked = checked;
		if (description.getText().toString().equals(context.getResources().getString(R.string.personal_wallpaper_item_add_description))) {
			selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.personal_grid_item_add));
		} else {
			selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.personal_grid_item_select));
		}
		selectIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
	
	public final String getDescription() {
		return description.getText().toString();
	}
	
	public final boolean isChecked() {
		return checked;
	}
	
}
