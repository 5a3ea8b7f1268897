/*
 * Each click flips the fifth question's panel in ProblemActivity between VISIBLE and GONE, then
 * redraws all arrows. An INVISIBLE panel counts as hidden and becomes VISIBLE.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

final class ProblemToggle5Listener implements View.OnClickListener
{
	final ProblemActivity problemActivity;
	
	ProblemToggle5Listener(ProblemActivity activity)
	{
		problemActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		problemActivity.descriptionLayout5.setVisibility(
			problemActivity.descriptionLayout5.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		problemActivity.updateArrows();
	}
}
