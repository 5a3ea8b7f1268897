/*
 * Badge row for missed calls and unread messages, built from an inflated layout with a phone
 * badge, an SMS badge and a center piece between them. setCounts is the only entry point and sets
 * each badge's visibility, background and number text from the two counts.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renralio.morsescreeno.R;

public class ViewMorseScreenMissInfo extends FrameLayout {

	private Context context = null;
	private View rootView = null;
	
	private FrameLayout phoneContainer = null;
	private TextView phoneCount = null;
	private FrameLayout centerContainer = null;
	private FrameLayout smsContainer = null;
	private TextView smsCount = null;
	
	public ViewMorseScreenMissInfo(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public ViewMorseScreenMissInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Inflated with no parent and added, so the finds search this view's own subtree.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_morse_screen_miss_info, null);
		if (rootView != null) {
			this.addView(rootView);
			phoneContainer = (FrameLayout)this.findViewById(R.id.fl_phone);
			phoneCount = (TextView)this.findViewById(R.id.tv_phone);
			centerContainer = (FrameLayout)this.findViewById(R.id.fl_center);
			smsContainer = (FrameLayout)this.findViewById(R.id.fl_sms);
			smsCount = (TextView)this.findViewById(R.id.tv_sms);
		}
	}
	
	/**
	 * A negative count leaves everything as it was. Each count maps the same way: 0 hides the
	 * badge, 1 to 9 shows the plain background with the number, and 10 or more shows the more
	 * background with no number. For (3, 12) the phone badge reads 3, the SMS badge shows the more
	 * image and the center piece appears; for (0, 5) the center piece stays hidden.
	 */
	public final void setCounts(int missPhoneCount, int missSmsCount) {
		boolean phoneVisible = false;
		boolean smsVisible = false;
		
		if (missPhoneCount < 0 || missSmsCount < 0)
			return;
		if (missPhoneCount <= 0) {
			phoneContainer.setVisibility(GONE);
			phoneCount.setVisibility(GONE);
		} else if (missPhoneCount <= 9) {
			phoneVisible = true;
			phoneContainer.setVisibility(VISIBLE);
			phoneContainer.setBackgroundResource(R.drawable.morse_screen_phone);
			phoneCount.setVisibility(VISIBLE);
			phoneCount.setText(String.valueOf(missPhoneCount));
		} else {
			phoneVisible = true;
			phoneContainer.setVisibility(VISIBLE);
			phoneContainer.setBackgroundResource(R.drawable.morse_screen_phone_more);
			phoneCount.setVisibility(GONE);
		}
		if (missSmsCount <= 0) {
			smsContainer.setVisibility(GONE);
			smsCount.setVisibility(GONE);
		} else if (missSmsCount <= 9) {
			smsVisible = true;
			smsContainer.setVisibility(VISIBLE);
			smsContainer.setBackgroundResource(R.drawable.morse_screen_sms);
			smsCount.setVisibility(VISIBLE);
			smsCount.setText(String.valueOf(missSmsCount));
		} else {
			smsVisible = true;
			smsContainer.setVisibility(VISIBLE);
			smsContainer.setBackgroundResource(R.drawable.morse_screen_sms_more);
			smsCount.setVisibility(GONE);
		}
		centerContainer.setVisibility(phoneVisible && smsVisible ? VISIBLE : GONE);
	}
}
