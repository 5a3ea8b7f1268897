/*
 * Records a tapped rhythm, then compares later taps against it. In mode 4096 each touch-down adds
 * a Sample stamped with the wall-clock time to a SampleRecorder; in mode 4097 each touch-down
 * sends a Sample stamped with the gap since the previous tap to an ActionSequence comparer, which
 * reports to a MorseCodeSetLogicListener. Static helpers let other classes in the package stop
 * sampling, switch mode, check the sample count, hand the recorded sequence to the comparer and
 * read it back. setMode keeps mode, matching, recording and the bottom bar in step.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.SequenceController;
import com.renralio.morsescreen.logic.impl.ActionSequence;
import com.renralio.morsescreen.logic.impl.Sample;
import com.renralio.morsescreen.logic.impl.SampleRecorder;
import com.renralio.morsescreeno.R;

import java.util.List;

public class ViewPasswordMorseCodeSet extends FrameLayout {

	// 上下文
	private Context context = null;
	// 主界面
	private View contentView = null;
	// 动画播放层
	ViewPasswordMorseCodeAnimation animation = null;
	// 底栏
	private LinearLayout bottomBar = null;
	// 重置按钮
	private Button resetButton = null;
	// 保存按钮
	private Button saveButton = null;
	// 是否正在匹配输入
	boolean matching = false;
	// 上一次点击的时间
	private long startTime = 0L;
	// 比对器
	SequenceController comparer = null;
	// 采样数据
	SampleRecorder sampleRecorder = null;
	// 当前状态
	private int mode = 4096;
	// 回调
	protected MorseCodeSetCallback callback = null;

	// 构造函数
	public ViewPasswordMorseCodeSet(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initViews();
	}

	// 构造函数
	public ViewPasswordMorseCodeSet(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initViews();
	}

	// 初始化控件
	private void initViews() {
		// 主界面
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_password_morse_code_set, null);
		// The setMode(4096) call at the end needs sampleRecorder, bottomBar and animation already
		// assigned, so it must stay after them.
		if (contentView != null) {
			addView(contentView);
			// 取控件
			animation = (ViewPasswordMorseCodeAnimation) findViewById(R.id.vpmca);
			bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
			resetButton = (Button) findViewById(R.id.btn_reset);
			resetButton
					.setOnClickListener(new MorseCodeSetResetClickListener(this));
			saveButton = (Button) findViewById(R.id.btn_save);
			saveButton
					.setOnClickListener(new MorseCodeSetSaveClickListener(this));
			// 初始化摩斯码序列比对器
			comparer = new ActionSequence();
			comparer.addListener(new MorseCodeSetLogicListener(this));
			sampleRecorder = new SampleRecorder();
			// 初始化控件状态
			setMode(4096);
		}
	}

	// 设置输入模式
	private void setMode(int paramCurrentState) {
		// 保存当前状态
		mode = paramCurrentState;
		// 根据输入状态判断
		if (4096 == paramCurrentState) {
			// 模式为采样输入模式
			matching = false;
			// 若正在输入，则先停止
			sampleRecorder.stopRecording();
			// stopRecording runs first, so startRecording is called only if the recorder then
			// reports that it is not recording.
			if (!sampleRecorder.isRecording()) {
				if (!matching) {
					// 开始采样记录
					sampleRecorder.startRecording();
				}
			}
			// 显示底栏按钮
			bottomBar.setVisibility(View.VISIBLE);
		} else if (4097 == paramCurrentState) {
			// 模式为比对模式
			sampleRecorder.stopRecording();
			matching = false;
			if (!matching) {
				if (!sampleRecorder.isRecording()) {
					// Matching is turned on only if the comparer holds a sequence; otherwise taps
					// in this mode are ignored. A startTime of 0 marks the next tap as the first,
					// and comparer.reset runs before any sample reaches it.
					if (comparer.hasItems()) {
						// 开始比对采样记录
						matching = true;
						startTime = 0L;
						comparer.reset();
					}
				}
			}
			// 隐藏底栏按钮
			bottomBar.setVisibility(View.GONE);
		}
		// Runs for every call, including values other than 4096 and 4097, which still overwrite
		// mode.
		animation.stop();
	}

	// 停止采样
	static void stopSampling(ViewPasswordMorseCodeSet set) {
		set.sampleRecorder.stopRecording();
	}

	static void changeMode(ViewPasswordMorseCodeSet set, int paramMode) {
		set.setMode(paramMode);
	}

	// 采样已停止且样本数在2到6之间时为有效输入
	static boolean hasValidSampleCount(ViewPasswordMorseCodeSet set) {
		if (!set.sampleRecorder.isRecording()) {
			int count = set.sampleRecorder.getSampleCount();
			// Example: 1 sample is too few, 2 through 6 pass, and 7 is too many; while recording,
			// the answer is always false.
			if (count >= 2 && count <= 6) {
				return true;
			}
		}
		return false;
	}

	// 把采样结果交给比对器
	static void applySamples(ViewPasswordMorseCodeSet set) {
		// Skips the handover while recording, leaving the comparer's previous items in place.
		if (!set.sampleRecorder.isRecording()) {
			set.comparer.setItems(set.sampleRecorder.buildSequence());
		}
	}

	static void stopMatching(ViewPasswordMorseCodeSet set) {
		set.matching = false;
	}

	/**
	 * Returns whatever buildSequence returns, with no copy made here.
	 */
	static List getSamples(ViewPasswordMorseCodeSet set) {
		return set.sampleRecorder.buildSequence();
	}

	// 设置效果
	public final void setEffect(EffectInfo effect) {
		animation.setCodeSource(effect);
	}

	// 设置回调接口
	public final void setCallback(MorseCodeSetCallback paramCallback) {
		this.callback = paramCallback;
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
		// Every touch-down shows the effect, even when the current mode accepts no sample.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 显示点击效果
			animation.showEffect(event);
			// 根据输入状态判断
			if (4096 == mode) {
				// 模式为采样输入模式
				if (sampleRecorder.isRecording() && event != null) {
					// 记录样本
					Sample sample = new Sample();
					sample.setTimeStamp(System.currentTimeMillis());
					sample.setScreenPosition(4096);
					sampleRecorder.record(sample);
				}
			} else if (4097 == mode) {
				// 模式为比对模式
				if ((matching) && (event != null)) {
					long currentTimeInMillis = System.currentTimeMillis();
					// A zero startTime means this is the first tap after setMode(4097), so its gap
					// is 0. Example: taps at 1000, 1300 and 1900 ms give samples of 0, 300 and
					// 600.
					if (0L == startTime) {
						startTime = currentTimeInMillis;
					}
					long interval = currentTimeInMillis - startTime;
					startTime = currentTimeInMillis;

					// 向比对器加入样本
					Sample sample = new Sample();
					sample.setTimeStamp(interval);
					sample.setScreenPosition(4096);

					comparer.onSample(sample);
				}
			}
		} else if ((event.getAction() == MotionEvent.ACTION_MOVE)
				|| (event.getAction() == MotionEvent.ACTION_UP)) {

		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
		}

		return true; // 此事件由此View消费
	}

}
