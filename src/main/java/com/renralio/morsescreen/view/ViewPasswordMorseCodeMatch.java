/*
 * Hosts a touch area for entering a tapped code and checking it. It inflates a layout holding an
 * animation layer, a wait label and a reset button, and passes touch-down events to a shared
 * GestureHandler taken from ServiceLocator. startMatching attaches this view's
 * MorseCodeMatchStateListener to that handler and starts it, cancelMatch detaches the listener,
 * and finishMatch restarts the handler with the listener left attached. applyState maps an int
 * code to label and button visibility, and changeState lets other classes in the package apply the
 * same codes.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.Scheduler;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.MorseCodeListener;
import com.renralio.morsescreeno.R;

public class ViewPasswordMorseCodeMatch extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主界面
	private View contentView = null;
	// 动画播放层
	ViewPasswordMorseCodeAnimation animation = null;
	// 等待文本
	private TextView waitText = null;
	// 重置按钮
	private Button resetButton = null;
	// 输入控制器，处理触屏输入
	private GestureHandler morseController = null;
	// 监听匹配状态
	private MorseCodeListener morseListener = null;
	Scheduler scheduler = null;
	// 是否允许输入
	boolean inputEnabled = true;
	int blinkCount = 0;
	// 回调
	protected MorseInputCallback callback = null;

	// 构造函数
	public ViewPasswordMorseCodeMatch(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordMorseCodeMatch(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	/**
	 * Each of the four codes sets both visibilities: 4096 shows the wait label, hides reset and
	 * stops the animation; 4097 hides the label and shows reset; 4098 and 4099 hide both. Any
	 * other value changes nothing.
	 */
	private void applyState(int paramInt) {
		if (4096 == paramInt) {
			// 显示等待提示，停止动画
			waitText.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.INVISIBLE);
			animation.stop();
		} else if (4097 == paramInt) {
			// 可输入
			waitText.setVisibility(View.INVISIBLE);
			resetButton.setVisibility(View.VISIBLE);
		} else if (4098 == paramInt) {
			waitText.setVisibility(View.INVISIBLE);
			resetButton.setVisibility(View.INVISIBLE);
		} else if (4099 == paramInt) {
			waitText.setVisibility(View.INVISIBLE);
			resetButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Static access point to the private applyState, taking the target view explicitly.
	 */
	static void changeState(ViewPasswordMorseCodeMatch match, int paramInt) {
		match.applyState(paramInt);
	}

	// 初始化视图
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_morse_code_match, null);
		// If inflation returns null, the child fields and the controller stay null, and the public
		// methods and touch handling would then throw NullPointerException.
		if (contentView != null) {
			addView(contentView);
			// 取控件
			animation = (ViewPasswordMorseCodeAnimation) findViewById(R.id.vpmca);
			waitText = (TextView) findViewById(R.id.tv_wait);
			resetButton = (Button) findViewById(R.id.btn_reset);
			resetButton
					.setOnClickListener(new MorseCodeMatchResetClickListener(
							this));
			// 初始化对象
			morseController = (GestureHandler) ServiceLocator.getInstance()
					.get(GestureHandler.class);
			// One listener instance is kept so cancelMatch can remove the same object that
			// startMatching added.
			morseListener = new MorseCodeMatchStateListener(this);
			scheduler = (Scheduler) ModuleRegistry.getInstance().get(
					Scheduler.class);
		}
	}

	// 开始比对
	public final void startMatching() {
		// Enters the wait state, attaches this view's listener, then restarts the controller for a
		// fresh attempt.
		applyState(4096);
		// 注册摩斯码比对状态监听
		morseController.addListener(morseListener);
		// 重置摩斯码输入控制器
		morseController.start();
	}

	// 设置效果
	public final void setEffect(EffectInfo effect) {
		animation.setCodeSource(effect);
	}

	// 设置回调接口
	public final void setCallback(MorseInputCallback paramCallback) {
		this.callback = paramCallback;
	}

	// 中断比对
	public final void cancelMatch() {
		// Only detaches the listener. Unlike finishMatch, it neither stops nor restarts the
		// controller.
		applyState(4096);
		// 取消注册摩斯码比对状态监听
		morseController.removeListener(morseListener);
	}

	// 重置比对
	public final void finishMatch() {
		// Stops and restarts the controller but leaves the listener registered.
		applyState(4096);
		// 停止摩斯码输入控制器
		morseController.stop();
		// 重置摩斯码输入控制器
		morseController.start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		} else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				|| (event.getAction() == MotionEvent.ACTION_UP)) {
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
		}

		return false; // 本View不拦截事件，由子View继续分发
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only touch-down is acted on, and only while inputEnabled is true; moves, ups and
			// cancels are consumed but ignored, so the controller sees just the press events.
			if (inputEnabled) {
				// Switching to 4097 on each press hides the wait label and reveals reset.
				applyState(4097);
				// 显示点击效果
				animation.showEffect(event);
				// 调用摩斯码控制器处理该事件
				morseController.onTouch(event);
			}
		} else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				|| (event.getAction() == MotionEvent.ACTION_UP)) {

		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
		}

		return true; // 此事件由此View消费
	}

}
