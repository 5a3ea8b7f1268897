/*
 * Each broadcast starts the Morse screen service through MorseScreenServiceManager, but only while
 * the Morse screen preference is on.
 */
package com.renralio.morsescreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;

public class UserPresentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (AppPreferences.isMorseScreenOpen()) {
			MorseScreenServiceManager.startMorseScreenService();
		}
	}
}
