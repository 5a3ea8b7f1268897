/*
 * Screen part for entering a four-digit code. It pairs a four-light ViewPasswordNumericProgress
 * with a ViewPasswordNumericKeyboard and a reset button, and keeps the typed digits in the digits
 * list. Key presses go to a NumericMatchKeyListener and reset clicks to a
 * NumericMatchResetClickListener, both given this view; the static helpers check the list's
 * length.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPasswordNumericMatch extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主界面
	private View contentView = null;
	// 四格进度条
	ViewPasswordNumericProgress progress = null;
	// 数字键盘
	private ViewPasswordNumericKeyboard keyboard = null;
	// 重置按钮
	private Button resetButton = null;
	// 记录用户输入的密码值
	List digits = null;
	// 回调
	protected NumericScreenCallback callback = null;

	// 构造函数
	public ViewPasswordNumericMatch(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordNumericMatch(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	// 工具方法，判断是否还能输入数字
	static boolean canAddDigit(List digits) {
		// Example: with 3 digits this is true and isFourDigits is false; at 4 it turns false. A
		// null list counts as full.
		return (digits != null) && (digits.size() < 4);
	}

	// 初始化视图
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_numeric_match, null);
		if (contentView != null) {
			addView(contentView);

			// 四格进度条
			progress = (ViewPasswordNumericProgress) findViewById(R.id.vpnp);
			// 此界面键盘
			keyboard = (ViewPasswordNumericKeyboard) findViewById(R.id.vpnk);
			keyboard.setListener(new NumericMatchKeyListener(this));
			resetButton = (Button) findViewById(R.id.btn_reset);
			resetButton
					.setOnClickListener(new NumericMatchResetClickListener(this));

			// 记录用户输入的密码值
			digits = new ArrayList();
		}
	}

	// 工具方法，判断输入值是否4个数字
	static boolean isFourDigits(List digits) {
		return (digits != null) && (4 == digits.size());
	}

	// 重置输入
	public final void clearInput() {
		// Both are cleared together so the lit lights keep matching the number of stored digits.
		progress.reset();
		digits.clear();
	}

	// 设置回调接口
	public final void setCallback(NumericScreenCallback paramCallback) {
		this.callback = paramCallback;
	}

}
