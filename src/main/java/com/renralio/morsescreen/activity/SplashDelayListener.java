/*
 * Runs when the 3000 ms splash delay ends. It marks the delay half done. If the loader has already
 * finished, it starts the Morse screen service when that is enabled and replaces the splash screen
 * with the next one. SplashLoaderListener carries the same step, so either side can be the one to
 * navigate.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.belrovio.callback2.Task;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreeno.R;

final class SplashDelayListener implements Task
{
	final SplashActivity splashActivity;
	
	SplashDelayListener(SplashActivity activity)
	{
		splashActivity = activity;
	}
	
	@Override
	public final void run()
	{
		// The flag is set before the joint check, so the second half to finish sees both flags
		// true. If the loader is still running, this call just returns.
		splashActivity.delayDone = true;
		
		if(splashActivity.loaderDone && splashActivity.delayDone)
		{
			if(AppPreferences.isMorseScreenOpen())
			{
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
