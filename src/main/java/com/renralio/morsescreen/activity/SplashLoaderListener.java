/*
 * Runs when StartupController reports that loading has finished. It marks the loader half done. If
 * the delay has already passed, it starts the Morse screen service when that is enabled and opens
 * the next screen, using the same routing as SplashDelayListener.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.startup.StartupCallback;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreeno.R;

final class SplashLoaderListener implements StartupCallback
{
	final SplashActivity splashActivity;
	
	SplashLoaderListener(SplashActivity activity)
	{
		splashActivity = activity;
	}
	
	@Override
	public final void onFinished()
	{
		// The flag is set before the check, so whichever half finishes last navigates. While the
		// delay is still pending, nothing more happens here.
		splashActivity.loaderDone = true;
		
		if(splashActivity.loaderDone && splashActivity.delayDone)
		{
			if(AppPreferences.isMorseScreenOpen())
			{
				// The service starts before the next screen opens, and only when the stored
				// preference says the Morse screen is on.
				MorseScreenServiceManager.startMorseScreenService();
			}
			
			Intent intent = new Intent();
			{
				// A first run goes to the guide. Otherwise go to PersonalActivity when a Morse code
				// is set, else to SettingActivity.
				if(AppPreferences.needGuide())
				{
					intent.setClass(splashActivity, GuideActivity.class);
				}
				else
				{
					GestureHandler morseScreenHandler = (GestureHandler)ServiceLocator.getInstance().get(GestureHandler.class);
					boolean ok = morseScreenHandler.hasMorseCode();
					
					if(ok)
						intent.setClass(splashActivity, PersonalActivity.class);
					else
						intent.setClass(splashActivity, SettingActivity.class);
				}
			}
			splashActivity.startActivity(intent);
			splashActivity.overridePendingTransition(R.anim.appear_anim, R.anim.dismiss_anim);
			splashActivity.finish();
		}
	}
}
