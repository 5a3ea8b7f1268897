/*
 * Two-step setup of a four-digit code built on a progress row and a keyboard whose presses go to a
 * NumericSetKeyListener given this view. firstInput and confirmInput are the two digit lists. Mode
 * 4096 shows the bottom bar with reset and save and clears firstInput; mode 4097 hides the bar and
 * clears confirmInput; both reset the progress lights. Static helpers let other classes in the
 * package switch mode, check list lengths, compare the two lists and copy the first.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renralio.morsescreeno.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPasswordNumericSet extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主界面
	private View contentView = null;
	// 顶部进度条
	ViewPasswordNumericProgress progress = null;
	// 数字键盘
	private ViewPasswordNumericKeyboard keyboard = null;
	// 底栏
	private LinearLayout bottomBar = null;
	// 重置按钮
	private Button resetButton = null;
	// 保存按钮
	private Button saveButton = null;
	// 第一次输入值
	List firstInput = null;
	// 确认输入值
	List confirmInput = null;
	// 当前状态
	int mode = 4096;
	// 回调
	protected NumericSetCallback callback = null;

	// 构造函数
	public ViewPasswordNumericSet(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordNumericSet(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	// 初始化视图
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_numeric_set, null);
		if (contentView != null) {
			addView(contentView);
			// 取控件
			progress = (ViewPasswordNumericProgress) findViewById(R.id.vpnp);
			keyboard = (ViewPasswordNumericKeyboard) findViewById(R.id.vpnk);
			keyboard.setListener(new NumericSetKeyListener(this));
			bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
			resetButton = (Button) findViewById(R.id.btn_reset);
			resetButton
					.setOnClickListener(new NumericSetResetClickListener(this));
			saveButton = (Button) findViewById(R.id.btn_save);
			saveButton
					.setOnClickListener(new NumericSetSaveClickListener(this));

			// 初始化数据
			firstInput = new ArrayList();
			// Both lists must exist before setMode(4096), which clears firstInput.
			confirmInput = new ArrayList();
			// 设置页面状态为第一次输入
			setMode(4096);
		}
	}

	// 设置当前页面状态
	private void setMode(int paramCurrentState) {
		// 更新当前状态
		mode = paramCurrentState;
		// 根据不同状态处理
		if (4096 == paramCurrentState) {
			// 页面状态为第一次输入
			bottomBar.setVisibility(View.VISIBLE);
			firstInput.clear();
		} else if (4097 == paramCurrentState) {
			// 页面状态为再次确认输入
			bottomBar.setVisibility(View.GONE);
			// firstInput is left as it is here, so it can still be compared against confirmInput.
			confirmInput.clear();
		}

		// 重置进度
		progress.reset();
	}

	static void changeMode(ViewPasswordNumericSet set, int paramMode) {
		set.setMode(paramMode);
	}

	// 工具方法，判断是否还能输入数字
	static boolean canAddDigit(List digits) {
		return (digits != null) && (digits.size() < 4);
	}

	// 工具方法，判断两次输入的4个数字是否相同
	static boolean isSameInput(List first, List second) {
		// Any list without exactly four entries gives false; the entries must be Integers or the
		// cast throws. Example: [1,2,3,4] and [1,2,3,5] differ at index 3 and give false.
		if (isFourDigits(first) && isFourDigits(second)) {
			for (int i = 0; i < 4; i++) {
				if (((Integer) first.get(i)).intValue() != ((Integer) second
						.get(i)).intValue()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	// 工具方法，判断输入值是否4个数字
	static boolean isFourDigits(List digits) {
		return (digits != null) && (4 == digits.size());
	}

	static List copyFirstInput(ViewPasswordNumericSet set) {
		// Returns a new list with the same elements, so a later clearing of firstInput by
		// setMode(4096) does not empty the copy.
		return new ArrayList(set.firstInput);
	}

	// 设置回调接口
	public final void setCallback(NumericSetCallback paramCallback) {
		this.callback = paramCallback;
	}

}
