/*
 * Draws a row of up to six indicator squares, centred inside this frame, that are revealed one at
 * a time. initItems builds six 18dp squares with an 18x1dp connector between each neighbouring
 * pair, all starting hidden. advance reveals the next square and the connector before it, and
 * reset hides everything and starts over; currentIndex is the position both share.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrovio.xui.image.DisplayUtils;
import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPasswordMorseCodeProgress extends FrameLayout {

	// 上下文
	private Context context = null;
	// 布局容器
	private LinearLayout container = null;
	// 按钮列表
	private List itemViews = null;
	// 连接符列表
	private List dividerViews = null;
	// 当前下标
	private int currentIndex = -1;

	// 构造函数
	public ViewPasswordMorseCodeProgress(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initItems();
	}

	// 构造函数
	public ViewPasswordMorseCodeProgress(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initItems();
	}

	private void initItems() {
		// 水平排列
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// 居中排布
		container.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		container.setLayoutParams(containerLayoutParams);
		// 添加容器视图
		addView(container);
		// 按钮视图列表
		itemViews = new ArrayList();
		// 间隔视图列表
		dividerViews = new ArrayList();
		// 六个输入灯
		for (int i = 0; i < 6; i++) {
			// 输入灯
			View itemView = new View(context);
			itemView.setBackgroundResource(R.drawable.morse_code_progress_item);
			itemView.setVisibility(View.GONE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					DisplayUtils.dpToPx(context, 18.0F),
					DisplayUtils.dpToPx(context, 18.0F));
			container.addView(itemView, layoutParams);
			itemViews.add(itemView);

			// Only the first five squares get a connector after them, so the container holds
			// square, connector, square and so on, ending with the sixth square: eleven children.
			if (i < 5) {
				// 连接符
				View dividerView = new View(context);
				dividerView.setBackgroundResource(R.drawable.morse_code_progress_item);
				dividerView.setVisibility(View.GONE);
				FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(
						DisplayUtils.dpToPx(context, 18.0F),
						DisplayUtils.dpToPx(context, 1.0F));
				container.addView(dividerView, dividerParams);
				dividerViews.add(dividerView);
			}
		}
	}

	// 前进一步
	public final void advance() {
		// 当前下标至下一个
		currentIndex = currentIndex + 1;
		// Example: from reset, the third call sets index 2, showing square 2 and connector 1,
		// which sits between squares 1 and 2. A seventh call reaches 6 and shows nothing, though
		// the index keeps climbing until reset.
		if ((currentIndex >= 0) && (currentIndex < 6)) {
			View itemView = (View) itemViews.get(currentIndex);
			if (itemView != null) {
				itemView.setVisibility(View.VISIBLE);
			}
			// The first square has no connector before it.
			if (currentIndex > 0) {
				View dividerView = (View) dividerViews.get(currentIndex - 1);
				if (dividerView != null) {
					dividerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	// 重置输入状态
	public final void reset() {
		// 当前下标复位
		currentIndex = -1;
		// 清空所有输入
		for (Iterator iter = itemViews.iterator(); iter.hasNext();) {
			// Views are only hidden, never removed, so the same eleven children are reused; with
			// currentIndex back at -1 the next advance starts again at square 0.
			View itemView = (View) iter.next();
			if (itemView != null) {
				itemView.setVisibility(View.GONE);
			}
		}
		// 清空所有连接符
		for (Iterator iter = dividerViews.iterator(); iter.hasNext();) {
			View dividerView = (View) iter.next();
			if (dividerView != null) {
				dividerView.setVisibility(View.GONE);
			}
		}
	}

}
