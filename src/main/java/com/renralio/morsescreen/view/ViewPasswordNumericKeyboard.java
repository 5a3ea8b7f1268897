/*
 * Ten-key numeric pad built from an inflated layout. Each button gets one shared custom typeface
 * and its own per-digit click listener holding this view. The listeners shown for keys 5 to 9 read
 * the listener field at click time and pass on their digit, so setListener may be called any time
 * after construction.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renralio.morsescreeno.R;

public class ViewPasswordNumericKeyboard extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主界面
	private View contentView = null;
	// 按钮1-0
	private Button button1 = null;
	private Button button2 = null;
	private Button button3 = null;
	private Button button4 = null;
	private Button button5 = null;
	private Button button6 = null;
	private Button button7 = null;
	private Button button8 = null;
	private Button button9 = null;
	private Button button0 = null;
	// 按钮点击事件回调
	protected NumericKeyListener listener = null;

	// 构造函数
	public ViewPasswordNumericKeyboard(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordNumericKeyboard(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	// 初始化视图
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_numeric_keyboard, null);
		// If inflation returns null the pad stays empty and no key listener can fire.
		if (contentView != null) {
			addView(contentView);
			// 取控件
			Typeface fontType = Typeface.createFromAsset(getResources()
					.getAssets(), "font/01.ttf");
			// One Typeface is created from the font asset and shared by all ten buttons;
			// Typeface.createFromAsset throws if the asset is absent. Each id must exist in the
			// layout and be a Button, or the cast or the setTypeface call fails during
			// construction.
			button1 = (Button) findViewById(R.id.btn1);
			button1.setTypeface(fontType);
			button1.setOnClickListener(new KeyboardDigit1Listener(this));
			button2 = (Button) findViewById(R.id.btn2);
			button2.setTypeface(fontType);
			button2.setOnClickListener(new KeyboardDigit2Listener(this));
			button3 = (Button) findViewById(R.id.btn3);
			button3.setTypeface(fontType);
			button3.setOnClickListener(new KeyboardDigit3Listener(this));
			button4 = (Button) findViewById(R.id.btn4);
			button4.setTypeface(fontType);
			button4.setOnClickListener(new KeyboardDigit4Listener(this));
			button5 = (Button) findViewById(R.id.btn5);
			button5.setTypeface(fontType);
			button5.setOnClickListener(new KeyboardDigit5Listener(this));
			button6 = (Button) findViewById(R.id.btn6);
			button6.setTypeface(fontType);
			button6.setOnClickListener(new KeyboardDigit6Listener(this));
			button7 = (Button) findViewById(R.id.btn7);
			button7.setTypeface(fontType);
			button7.setOnClickListener(new KeyboardDigit7Listener(this));
			button8 = (Button) findViewById(R.id.btn8);
			button8.setTypeface(fontType);
			button8.setOnClickListener(new KeyboardDigit8Listener(this));
			button9 = (Button) findViewById(R.id.btn9);
			button9.setTypeface(fontType);
			button9.setOnClickListener(new KeyboardDigit9Listener(this));
			button0 = (Button) findViewById(R.id.btn0);
			button0.setTypeface(fontType);
			button0.setOnClickListener(new KeyboardDigit0Listener(this));
		}
	}

	// 设定按钮点击事件回调接口
	public final void setListener(NumericKeyListener paramListener) {
		// Replaces any earlier listener; passing null makes the digit listeners skip their
		// callback.
		this.listener = paramListener;
	}

}
