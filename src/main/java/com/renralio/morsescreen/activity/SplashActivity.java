/*
 * Shows the splash screen while two things run side by side: a StartupController load and a 3000
 * ms scheduled delay. Each half sets its own flag on this activity when it finishes, and whichever
 * finishes second moves on to the next screen.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.Scheduler;
import com.renralio.morsescreen.startup.StartupController;
import com.renralio.morsescreeno.R;

public class SplashActivity extends Activity
{
	private StartupController splashLoader = null;
	private Scheduler splashDelay = null;
	/**
	 * SplashLoaderListener and SplashDelayListener write these flags; both must be true before
	 * either listener navigates.
	 */
	boolean loaderDone = false;
	boolean delayDone = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		splashLoader = new StartupController(this);
		splashLoader.setCallback(new SplashLoaderListener(this));
		
		// 开始载入
		splashLoader.start();
		
		// 延时
		splashDelay = (Scheduler)ModuleRegistry.getInstance().get(Scheduler.class);
		splashDelay.scheduleAfter(3000, new SplashDelayListener(this));
	}
	
	@Override
	protected void onDestroy()
	{
		// Leaving before both halves have reported cancels them, so neither navigates from here.
		splashDelay.stop();
		splashLoader.setCallback(null);
		super.onDestroy();
	}
}
