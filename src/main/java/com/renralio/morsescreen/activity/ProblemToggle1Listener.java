/*
 * Each click flips the first question's panel in ProblemActivity between VISIBLE and GONE, then
 * redraws all arrows. An INVISIBLE panel counts as hidden and becomes VISIBLE.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

final class ProblemToggle1Listener implements View.OnClickListener
{
	final ProblemActivity problemActivity;
	
	ProblemToggle1Listener(ProblemActivity activity)
	{
		problemActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		problemActivity.descriptionLayout1.setVisibility(
			problemActivity.descriptionLayout1.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		problemActivity.updateArrows();
	}
}
