/*
 * Shows a help screen of six collapsible questions. Each question has a clickable title row, an
 * arrow image and a description panel. All panels start hidden. Clicking a title runs the matching
 * ProblemToggleNListener, which flips that panel between VISIBLE and GONE and then calls
 * updateArrows. The back key closes the screen with a slide.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreeno.R;

public class ProblemActivity extends Activity
{
	private XUINavigationBar navigationBar = null;
	private RelativeLayout titleLayout1 = null;
	private ImageView arrowImage1 = null;
	/**
	 * The description panels are package-private because the toggle listeners read and set their
	 * visibility directly. The title rows and arrows stay private.
	 */
	LinearLayout descriptionLayout1 = null;
	private RelativeLayout titleLayout2 = null;
	private ImageView arrowImage2 = null;
	LinearLayout descriptionLayout2 = null;
	
	private RelativeLayout titleLayout3 = null;
	private ImageView arrowImage3 = null;
	LinearLayout descriptionLayout3 = null;
	private RelativeLayout titleLayout4 = null;
	private ImageView arrowImage4 = null;
	LinearLayout descriptionLayout4 = null;
	
	private RelativeLayout titleLayout5 = null;
	private ImageView arrowImage5 = null;
	LinearLayout descriptionLayout5 = null;
	private RelativeLayout titleLayout6 = null;
	private ImageView arrowImage6 = null;
	LinearLayout descriptionLayout6 = null;
	
	/**
	 * Recomputes all six arrows from the current panel visibility, not just the one that changed.
	 * A VISIBLE panel gets the up arrow; a GONE or INVISIBLE panel gets the down arrow. For
	 * example, after panel 3 opens, arrow 3 turns up and the other arrows are redrawn to match
	 * their unchanged panels.
	 */
	final void updateArrows()
	{
		arrowImage1.setBackgroundResource(descriptionLayout1.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
		arrowImage2.setBackgroundResource(descriptionLayout2.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
		
		arrowImage3.setBackgroundResource(descriptionLayout3.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
		arrowImage4.setBackgroundResource(descriptionLayout4.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
		
		arrowImage5.setBackgroundResource(descriptionLayout5.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
		arrowImage6.setBackgroundResource(descriptionLayout6.getVisibility()==View.VISIBLE? R.drawable.problem_arrow_up:R.drawable.problem_arrow_down);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or every lookup returns
		// null.
		setContentView(R.layout.activity_problem);

		// 标题栏
		{
			navigationBar = (XUINavigationBar) findViewById(R.id.xuinb);
			navigationBar.setMoreVisible(false);
			navigationBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
			navigationBar.setBackIcon(R.drawable.btn_back);
			navigationBar.setTitle(getResources().getString(R.string.problem_title));
			navigationBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
			navigationBar.setTitleSize();
			// ProblemNavListener handles the bar's back button. The more button is hidden above.
			navigationBar.setListener(new ProblemNavListener(this));
		}
		
		titleLayout1 = (RelativeLayout) findViewById(R.id.rl_title1);
		// The listener is attached before the panel field is assigned. This is fine because clicks
		// cannot be dispatched until onCreate has returned.
		titleLayout1.setOnClickListener(new ProblemToggle1Listener(this));
		arrowImage1 = (ImageView) findViewById(R.id.iv_arrow1);
		descriptionLayout1 = (LinearLayout) findViewById(R.id.ll_description1);
		// Panels start collapsed whatever the layout file says, so all arrows are first drawn
		// pointing down.
		descriptionLayout1.setVisibility(View.GONE);
		titleLayout2 = (RelativeLayout) findViewById(R.id.rl_title2);
		titleLayout2.setOnClickListener(new ProblemToggle2Listener(this));
		arrowImage2 = (ImageView) findViewById(R.id.iv_arrow2);
		descriptionLayout2 = (LinearLayout) findViewById(R.id.ll_description2);
		descriptionLayout2.setVisibility(View.GONE);
		
		titleLayout3 = (RelativeLayout) findViewById(R.id.rl_title3);
		titleLayout3.setOnClickListener(new ProblemToggle3Listener(this));
		arrowImage3 = (ImageView) findViewById(R.id.iv_arrow3);
		descriptionLayout3 = (LinearLayout) findViewById(R.id.ll_description3);
		descriptionLayout3.setVisibility(View.GONE);
		titleLayout4 = (RelativeLayout) findViewById(R.id.rl_title4);
		titleLayout4.setOnClickListener(new ProblemToggle4Listener(this));
		arrowImage4 = (ImageView) findViewById(R.id.iv_arrow4);
		descriptionLayout4 = (LinearLayout) findViewById(R.id.ll_description4);
		descriptionLayout4.setVisibility(View.GONE);
		
		titleLayout5 = (RelativeLayout) findViewById(R.id.rl_title5);
		titleLayout5.setOnClickListener(new ProblemToggle5Listener(this));
		arrowImage5 = (ImageView) findViewById(R.id.iv_arrow5);
		descriptionLayout5 = (LinearLayout) findViewById(R.id.ll_description5);
		descriptionLayout5.setVisibility(View.GONE);
		titleLayout6 = (RelativeLayout) findViewById(R.id.rl_title6);
		titleLayout6.setOnClickListener(new ProblemToggle6Listener(this));
		arrowImage6 = (ImageView) findViewById(R.id.iv_arrow6);
		descriptionLayout6 = (LinearLayout) findViewById(R.id.ll_description6);
		descriptionLayout6.setVisibility(View.GONE);
		
		// This must run only after all arrows and panels are assigned; an earlier call would
		// dereference null fields.
		updateArrows();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		// The back key finishes this screen and consumes the event by returning true. Unlike the
		// settings screen, it starts no other activity.
		if(KeyEvent.KEYCODE_BACK == keyCode)
		{
			this.finish();
			overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);
			return true;
		}
		
		// Any other key goes to the default Activity handling.
		if(!result)
		{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
}
