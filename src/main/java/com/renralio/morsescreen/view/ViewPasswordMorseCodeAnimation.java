/*
 * Container that stacks a progress view and an effect view at the same full size, with the effect
 * layer added second so it draws on top. stop resets both layers, showEffect advances progress and
 * plays an effect at the touch point, and setCodeSource gives the effect layer its source and
 * rebuilds its effects.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renralio.morsescreen.logic.contract.EffectInfo;

public class ViewPasswordMorseCodeAnimation extends ViewGroup {

	private Context context = null;
	
	private ViewPasswordMorseCodeProgress progressView = null;
	private ViewPasswordMorseCodeEffect effectView = null;
	
	public ViewPasswordMorseCodeAnimation(Context context) {
		super(context);
		this.context = context;
		initChildViews();
	}
	
	public ViewPasswordMorseCodeAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initChildViews();
	}
	
	private void initChildViews() {
		progressView = new ViewPasswordMorseCodeProgress(context);
		this.addView(progressView);
		effectView = new ViewPasswordMorseCodeEffect(context);
		this.addView(effectView);
	}
	
	public final void stop() {
		progressView.reset();
		effectView.stop();
	}
	
	public final void showEffect(MotionEvent event) {
		progressView.advance();
		effectView.showEffectAt(event.getX(), event.getY());
	}
	
	/**
	 * Writes the public source field directly and then rebuilds, so the new source is used from
	 * the next touch.
	 */
	public final void setCodeSource(EffectInfo info) {
		effectView.source = info;
		effectView.prepareEffects();
	}
	
	public final void setProgressVisible(boolean visible) {
		progressView.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Both children are pinned at the top-left with their measured size, ignoring the passed
	 * bounds.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		progressView.layout(0, 0, progressView.getMeasuredWidth(), progressView.getMeasuredHeight());
		effectView.layout(0, 0, effectView.getMeasuredWidth(), effectView.getMeasuredHeight());
	}

	/**
	 * Only the sizes matter: each child is measured EXACTLY at the given width and height, and
	 * this view takes the same size. With an AT_MOST spec of 720 by 1280, both children and this
	 * view become 720 by 1280.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mw = MeasureSpec.getMode(widthMeasureSpec);
		int mw2 = MeasureSpec.getSize(widthMeasureSpec);
		int mh = MeasureSpec.getMode(heightMeasureSpec);
		int mh2 = MeasureSpec.getSize(heightMeasureSpec);
		
		int progressWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mw2, MeasureSpec.EXACTLY);
		int progressHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mh2, MeasureSpec.EXACTLY);
		progressView.measure(progressWidthMeasureSpec, progressHeightMeasureSpec);
		
		int effectWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mw2, MeasureSpec.EXACTLY);
		int effectHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mh2, MeasureSpec.EXACTLY);
		effectView.measure(effectWidthMeasureSpec, effectHeightMeasureSpec);
		
		this.setMeasuredDimension(mw2, mh2);
	}
}
