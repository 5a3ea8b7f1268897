/*
 * Pool of six one-shot frame animations, each built from an effect picked at random from the
 * EffectInfo source and shown one per call at a touch point. prepareEffects rebuilds the pool and
 * resets the index, showEffectAt uses the next pool entry, and stop either hides the pool or
 * rebuilds it. All three do nothing while source is null.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.statistics.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class ViewPasswordMorseCodeEffect extends FrameLayout {

	private Context context = null;
	public EffectInfo source = null;
	
	private List effectViews = null;
	/**
	 * Index of the last pool entry shown; -1 means none yet.
	 */
	private int currentIndex = -1;
	
	public ViewPasswordMorseCodeEffect(Context context) {
		super(context);
		this.context = context;
		initEffectViews();
	}
	
	public ViewPasswordMorseCodeEffect(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEffectViews();
	}
	
	private void initEffectViews() {
		effectViews = new ArrayList();
	}
	
	public final void stop() {
		if (source != null) {
			// With a single effect, every rebuild would yield the same frames, so the views are
			// only hidden and reused; with more effects, the pool is rebuilt for a fresh random
			// pick.
			if (1 == source.getCount()) {
				currentIndex = -1;
				for (int i = 0; i < effectViews.size(); i ++) {
					View view = (View)effectViews.get(i);
					if (view != null)
						view.setVisibility(GONE);
				}
			} else {
				prepareEffects();
			}
		}
	}
	
	public final void showEffectAt(float x, float y) {
		if (source != null) {
			currentIndex ++;
			// Once all six entries are used, later calls return before any sound or display until
			// stop or prepareEffects resets the index.
			if (currentIndex < 0 || currentIndex > effectViews.size() - 1)
				return;
			
			if (AppPreferences.isEffectSoundOpen()) {
				source.playButton();
			}
			
			// The effect is half the view's width, with its height kept in the source's ratio: a
			// 720-wide view gives 360, and a 200 by 100 source gives a height of 180. The margins
			// center it on the touch, so a touch at (400, 600) puts its corner at (220, 510).
			int width = getWidth() / 2;
			int height = (int)((double)width * source.getHeight() / source.getWidth());
			View effectView = (View)effectViews.get(currentIndex);
			AnimationDrawable drawable = (AnimationDrawable)effectView.getBackground();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.setMargins((int)x - width / 2, (int)y - height / 2, 0, 0);
			effectView.setLayoutParams(params);
			effectView.setVisibility(VISIBLE);
			drawable.start();
		}
	}
	
	public final void prepareEffects() {
		if (source != null) {
			currentIndex = -1;
			removeAllViews();
			effectViews.clear();
			List frames = source.getFrames();
			if (frames != null) {
				for (int i = 0; i < 6; i ++) {
					// Math.random is below 1, so the index falls in 0 to getCount() - 1.
					int effectIndex = (int)(Math.random() * source.getCount());
					List effectFrame = (List)frames.get(effectIndex);
					AnimationDrawable animationDrawable = new AnimationDrawable();
					for (int j = 0; j < source.getFrameCount(); j ++) {
						animationDrawable.addFrame((Drawable)effectFrame.get(j), source.getDuration());
					}
					animationDrawable.setOneShot(true);
					View effectView = new View(context);
					effectView.setBackgroundDrawable(animationDrawable);
					effectView.setVisibility(GONE);
					addView(effectView);
					effectViews.add(effectView);
				}
			}
		}
	}
}
