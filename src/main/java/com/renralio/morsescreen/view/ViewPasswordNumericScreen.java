/*
 * Full screen for numeric entry holding a back button and a ViewPasswordNumericMatch. Back clicks
 * go to a NumericScreenBackClickListener given this view, and the MorseScreenCallback stored by
 * setListener sits in a protected field. resetMatch clears the digits and lights in the match
 * view.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renralio.morsescreeno.R;

public class ViewPasswordNumericScreen extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主页面
	private View contentView = null;

	// 返回按钮
	private Button backButton = null;
	// 密码输入框
	private ViewPasswordNumericMatch matchView = null;
	// 回调接口
	protected MorseScreenCallback listener = null;

	// 构造函数
	public ViewPasswordNumericScreen(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordNumericScreen(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	// 初始化视图
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_numeric_screen, null);
		// If inflation returns null, matchView stays null and resetMatch would throw
		// NullPointerException.
		if (contentView != null) {
			addView(contentView);
			// 取控件
			backButton = (Button) findViewById(R.id.btn_back);
			backButton.setOnClickListener(new NumericScreenBackClickListener(
					this));
			matchView = (ViewPasswordNumericMatch) findViewById(R.id.vpnm);
			// Results are routed through NumericScreenCallbackForwarder, so listener may be set after
			// construction.
			matchView.setCallback(new NumericScreenCallbackForwarder(this));
		}
	}

	// 重置密码输入框的输入
	public final void resetMatch() {
		matchView.clearInput();
	}

	// 设置回调接口
	public final void setListener(MorseScreenCallback paramListener) {
		listener = paramListener;
	}

	// 消费所有触控事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches not taken by a child stop here instead of reaching views underneath this screen.
		return true;
	}

}
