/*
 * Each click flips the third question's panel in ProblemActivity between VISIBLE and GONE, then
 * redraws all arrows. An INVISIBLE panel counts as hidden and becomes VISIBLE.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

final class ProblemToggle3Listener implements View.OnClickListener
{
	final ProblemActivity problemActivity;
	
	ProblemToggle3Listener(ProblemActivity activity)
	{
		problemActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		problemActivity.descriptionLayout3.setVisibility(
			problemActivity.descriptionLayout3.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		problemActivity.updateArrows();
	}
}
