/*
 * Row view inflated from a layout with a description text and a state icon. setChecked stores the
 * flag and swaps the icon between the select and normal drawables, so the icon stays visible in
 * both states, unlike the grid cell, which hides it.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralio.morsescreeno.R;

public class ListViewPersonalItem extends FrameLayout {

	private Context context = null;
	private View rootView = null;
	
	private TextView description = null;
	private ImageView selectIcon = null;
	
	private boolean checked = false;
	
	public ListViewPersonalItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public ListViewPersonalItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Inflated without a parent and attached here, so the finds below search the inflated
		// tree; the getters and setters use the fields they fill.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_personal_list_item, null);
		if (rootView != null) {
			this.addView(rootView);
			description = (TextView)rootView.findViewById(R.id.tv_description);
			selectIcon = (ImageView)rootView.findViewById(R.id.iv_select);
		}
	}
	
	public final String getDescription() {
		return description.getText().toString();
	}
	
	public final void setDescription(String description) {
		this.description.setText(description);
	}
	
	public final void setChecked(boolean checked) {
		this.checked = checked;
		selectIcon.setImageDrawable(context.getResources().getDrawable(checked ? R.drawable.personal_list_item_select : R.drawable.personal_list_item_normal));
	}
	
	public final boolean isChecked() {
		return checked;
	}
}
