/*
 * Each click flips the second question's panel in ProblemActivity between VISIBLE and GONE, then
 * redraws all arrows. An INVISIBLE panel counts as hidden and becomes VISIBLE.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

final class ProblemToggle2Listener implements View.OnClickListener
{
	final ProblemActivity problemActivity;
	
	ProblemToggle2Listener(ProblemActivity activity)
	{
		problemActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		problemActivity.descriptionLayout2.setVisibility(
			problemActivity.descriptionLayout2.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		problemActivity.updateArrows();
	}
}
