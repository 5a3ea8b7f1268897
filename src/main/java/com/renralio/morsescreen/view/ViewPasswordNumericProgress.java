/*
 * Horizontal row of four 18dp indicator squares separated by 12dp blank spacers. advance switches
 * the next square to its selected drawable, and reset returns all of them to normal; currentIndex,
 * starting at -1, is the position they share.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrovio.xui.image.DisplayUtils;
import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPasswordNumericProgress extends LinearLayout {

	// 上下文
	private Context context = null;
	// 按钮列表
	private List items = null;
	// 当前下标
	private int currentIndex = -1;

	// 构造函数
	public ViewPasswordNumericProgress(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initItems();
	}

	// 构造函数
	public ViewPasswordNumericProgress(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initItems();
	}

	// 初始化进度条
	private void initItems() {
		// 水平排列
		setOrientation(LinearLayout.HORIZONTAL);
		// 按钮视图列表
		items = new ArrayList();
		// 初始化四个按钮
		for (int i = 0; i < 4; i++) {
			// 输入灯
			View itemView = new View(context);
			itemView.setBackgroundResource(R.drawable.password_numeric_progress_item_normal);
			addView(
					itemView,
					new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context,
							18.0F), DisplayUtils.dpToPx(context, 18.0F)));
			items.add(itemView);
			// Spacers go only between squares, three in all, and are not stored in items, so reset
			// and advance never touch them.
			if (i < 3) {
				// 按钮间隔
				View dividerView = new View(context);
				addView(dividerView,
						new LinearLayout.LayoutParams(DisplayUtils.dpToPx(
								context, 12.0F), DisplayUtils
								.dpToPx(context, 1.0F)));
			}
		}
	}

	// 进步一点点
	public final void advance() {
		// 下一个
		currentIndex = currentIndex + 1;
		// Example: after reset, four calls select squares 0 to 3; a fifth gives index 4 and
		// changes nothing, as do later calls until reset.
		if ((currentIndex >= 0) && (currentIndex < 4)) {
			// 取按钮
			View itemView = (View) items.get(currentIndex);
			if (itemView != null) {
				// 设置背景
				itemView.setBackgroundResource(R.drawable.password_numeric_progress_item_select);
			}
		}
	}

	// 清空输入
	public final void reset() {
		// Back at -1, the next advance selects square 0 again.
		currentIndex = -1;
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			View itemView = (View) iter.next();
			if (itemView != null) {
				itemView.setBackgroundResource(R.drawable.password_numeric_progress_item_normal);
			}
		}
	}

}
