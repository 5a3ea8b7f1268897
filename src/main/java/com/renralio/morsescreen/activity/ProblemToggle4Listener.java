/*
 * Each click flips the fourth question's panel in ProblemActivity between VISIBLE and GONE, then
 * redraws all arrows. An INVISIBLE panel counts as hidden and becomes VISIBLE.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

final class ProblemToggle4Listener implements View.OnClickListener
{
	final ProblemActivity problemActivity;
	
	ProblemToggle4Listener(ProblemActivity activity)
	{
		problemActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		problemActivity.descriptionLayout4.setVisibility(
			problemActivity.descriptionLayout4.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		problemActivity.updateArrows();
	}
}
