/*
 * Each broadcast has one of two results. If the Morse screen preference is on, the Morse screen is
 * created again; if it is off, the whole process ends through System.exit.
 */
package com.renralio.morsescreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;

public class DaemonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppPreferences.isMorseScreenOpen()) {
			MorseScreenServiceManager.createMorseScreen();
		} else {
			System.exit(0);
		}
	}
}
