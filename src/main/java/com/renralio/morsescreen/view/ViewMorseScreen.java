/*
 * Full-screen view showing the time, the date, missed-call and unread-SMS counts, a Morse code
 * input area and a numeric password panel stacked over it. initViews inflates the layout, applies
 * the current wallpaper and effect from the registries, wires the callback forwarders and runs the
 * first refresh. setState switches between the two display states and resets both input areas. The
 * refreshing flag is shared by refreshTime and finishRefreshing, and numericVisible is read by the
 * static helpers that animate the numeric panel.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.TaskRunner;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreeno.R;

public class ViewMorseScreen extends FrameLayout {
	
	/**
	 * Package-visible, like missInfo, refreshing, the counts, numericPasswordContainer and
	 * numericVisible, so code in this package holding a screen can read and set them.
	 */
	Context context = null;
	private View contentView = null;
	
	private FrameLayout morseCodeContainer = null;
	private View morseCodeWallpaper = null;
	private TextView timeView = null;
	private TextView dateView = null;
	ViewMorseScreenMissInfo missInfo = null;
	private ViewPasswordMorseCodeMatch morseCodeMatch = null;
	private Button numericPasswordButton = null;
	
	boolean refreshing = false;
	private TaskRunner countLoader = null;
	
	int missedCallCount = 0;
	int unreadSmsCount = 0;
	
	FrameLayout numericPasswordContainer = null;
	private View numericWallpaper = null;
	private ViewPasswordNumericScreen numericScreen = null;
	
	boolean numericVisible = false;
	
	/**
	 * Last state passed to setState; it starts as normal display and is stored even for values
	 * that match neither constant.
	 */
	private int viewState = MORSE_SCREEN_STATE_NORMAL_DISPLAY;
	
	protected MorseScreenEvents listener = null;
	
	public ViewMorseScreen(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public ViewMorseScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	// Slides the numeric password panel out if it is showing.
	static void hideNumericPassword(ViewMorseScreen screen) {
		if (screen.numericVisible) {
			Animation animation = AnimationUtils.loadAnimation(screen.context, R.anim.bottom_exit_anim);
			animation.setAnimationListener(new NumericExitAnimationListener(screen));
			screen.numericPasswordContainer.startAnimation(animation);
		}
	}
	
	// Slides the numeric password panel in if it is hidden.
	static void showNumericPassword(ViewMorseScreen screen) {
		if (!screen.numericVisible) {
			Animation animation = AnimationUtils.loadAnimation(screen.context, R.anim.bottom_enter_anim);
			animation.setAnimationListener(new NumericEnterAnimationListener(screen));
			screen.numericPasswordContainer.startAnimation(animation);
		}
	}
	
	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_morse_screen, null);
		if (contentView != null) {
			this.addView(contentView);
			morseCodeContainer = (FrameLayout)this.findViewById(R.id.fl_morse_code);
			morseCodeWallpaper = this.findViewById(R.id.v_wallpaper_morse_code);
			
			// Missing wallpaper info leaves the layout's default background.
			WallpaperRegistry wallpaperRegistry = (WallpaperRegistry)ServiceLocator.getInstance().get(WallpaperRegistry.class);
			WallpaperInfo wallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry.getCurrent());
			if (wallpaperInfo != null)
				morseCodeWallpaper.setBackgroundDrawable(wallpaperInfo.getWallpaper());
			
			timeView = (TextView)this.findViewById(R.id.tv_time);
			// The typeface is loaded from the app assets on every construction and applied only to
			// the time text.
			Typeface mTypeface = Typeface.createFromAsset(getResources().getAssets(), "font/01.ttf");
			timeView.setTypeface(mTypeface);
			dateView = (TextView)this.findViewById(R.id.tv_date);
			missInfo = (ViewMorseScreenMissInfo)this.findViewById(R.id.vmsmi);
			
			morseCodeMatch = (ViewPasswordMorseCodeMatch)this.findViewById(R.id.vpmcm);
			morseCodeMatch.setCallback(new MorseInputCallbackForwarder(this));
			EffectRegistry registry = (EffectRegistry)ServiceLocator.getInstance().get(EffectRegistry.class);
			// The Morse input area gets the effect currently chosen in the effect registry, looked
			// up by its current name.
			morseCodeMatch.setEffect(registry.getItemByName(registry.getCurrent()));
			
			numericPasswordButton = (Button)this.findViewById(R.id.btn_password_numeric);
			numericPasswordButton.setOnClickListener(new NumericPasswordButtonListener(this));
			
			countLoader = (TaskRunner)ModuleRegistry.getInstance().get(TaskRunner.class);
			// Needs countLoader and numericPasswordButton already assigned, because refreshTime uses
			// both.
			refreshTime();
			
			numericPasswordContainer = (FrameLayout)this.findViewById(R.id.fl_password_numeric);
			numericWallpaper = this.findViewById(R.id.v_wallpaper_password_nemeric);
			
			// Same lookup as above, so both panels show the current wallpaper, each through its
			// own background view.
			WallpaperInfo numericWallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry.getCurrent());
			if (numericWallpaperInfo != null)
				numericWallpaper.setBackgroundDrawable(numericWallpaperInfo.getWallpaper());
			
			numericScreen = (ViewPasswordNumericScreen)this.findViewById(R.id.vpns);
			numericScreen.setListener(new MorseScreenCallbackForwarder(this));
			
			// Must stay last: setState touches numericPasswordContainer, morseCodeMatch and
			// numericScreen, which are only found above.
			setState(MORSE_SCREEN_STATE_NORMAL_DISPLAY);
		}
	}
	
	/**
	 * Static with the screen as argument, so code in this package holding a screen can end the
	 * pending count request.
	 */
	static void finishRefreshing(ViewMorseScreen screen) {
		screen.refreshing = false;
	}
	
	/**
	 * Two adjacent state codes, 4096 and 4097, which setState compares against directly.
	 */
	public final static int MORSE_SCREEN_STATE_NORMAL_DISPLAY = 1024 * 4;
	public final static int MORSE_SCREEN_STATE_NUMERIC_DISPLAY = 1024 * 4 + 1;
	
	/**
	 * Uses timeView, dateView, numericPasswordButton and countLoader, so call it only after initViews
	 * has found them.
	 */
	public final void refreshTime() {
		Time time = new Time();
		time.setToNow();
		// Hour and minute come from android.text.format.Time, whose hour runs from 0 to 23, and
		// are formatted with the time title string.
		timeView.setText(String.format(getResources().getString(R.string.view_morse_screen_time_title), time.hour, time.minute));
		Time date = new Time();
		date.setToNow();
		String week = null;
		// Time.weekDay runs from 0 for Sunday to 6, so each case gives a one-character day name;
		// any other value leaves week null.
		switch (date.weekDay) {
		case 0: week = "日"; break;
		case 1: week = "一"; break;
		case 2: week = "二"; break;
		case 3: week = "三"; break;
		case 4: week = "四"; break;
		case 5: week = "五"; break;
		case 6: week = "六"; break;
		default: break;
		}
		// Time.month is zero-based, hence the plus one: on the fifth of March, month is 2 and the
		// text gets 3 and 5.
		dateView.setText(String.format(getResources().getString(R.string.view_morse_screen_date_title), date.month + 1, date.monthDay, week));
		
		NumericPassword numericPassword = (NumericPassword)ServiceLocator.getInstance().get(NumericPassword.class);
		// The numeric password button shows only once a numeric password is set.
		numericPasswordButton.setVisibility(numericPassword.hasPassword() ? VISIBLE : GONE);
		
		// Only one count request is pending at a time; the flag stays set until finishRefreshing.
		if (!refreshing) {
			refreshing = true;
			countLoader.accept(new MissInfoCallback(this));
		}
	}
	
	/**
	 * Normal display hides the numeric panel and numeric display shows it, keeping numericVisible
	 * in step; any other value changes neither. Both input areas are reset on every call, so
	 * switching state drops a half-entered code.
	 */
	public final void setState(int state) {
		viewState = state;
		
		if (MORSE_SCREEN_STATE_NORMAL_DISPLAY == state) {
			numericVisible = false;
			numericPasswordContainer.setVisibility(GONE);
		} else if (MORSE_SCREEN_STATE_NUMERIC_DISPLAY == state) {
			numericVisible = true;
			numericPasswordContainer.setVisibility(VISIBLE);
		}
		
		morseCodeMatch.finishMatch();
		numericScreen.resetMatch();
	}
	
	public final void setListener(MorseScreenEvents listener) {
		this.listener = listener;
	}
	
	/**
	 * Starts Morse input; stopMatching below cancels it, while setState ends it through
	 * finishMatch.
	 */
	public final void startMatching() {
		morseCodeMatch.startMatching();
	}
	
	public final void stopMatching() {
		morseCodeMatch.cancelMatch();
	}
}
