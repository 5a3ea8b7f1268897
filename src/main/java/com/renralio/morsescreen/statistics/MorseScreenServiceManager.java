/*
 * Sends commands to MorseScreenService by starting it with an intent whose morse_screen_action
 * extra names the action, using a context stored by setContext. While that context is null, each
 * command is skipped silently. Enabling and disabling also record the on/off flag in
 * AppPreferences.
 */
package com.renralio.morsescreen.statistics;

import android.content.Context;
import android.content.Intent;

import com.renralio.morsescreen.service.MorseScreenService;

public final class MorseScreenServiceManager {
	private static Context context = null;

	public static void startMorseScreenService() {
		// Carries no action extra, so the service receives a plain start.
		if (context != null) {
			Intent intent = new Intent(context, MorseScreenService.class);
			context.startService(intent);
		}
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static void createMorseScreen() {
		if (context != null) {
			Intent intent = new Intent(context, MorseScreenService.class);
			intent.putExtra("morse_screen_action", "create_morse_screen");
			context.startService(intent);
		}
	}

	public static void showMorseScreen() {
		if (context != null) {
			Intent intent = new Intent(context, MorseScreenService.class);
			intent.putExtra("morse_screen_action", "show_morse_screen");
			context.startService(intent);
		}
	}

	public static void rebuildMorseScreen() {
		if (context != null) {
			Intent intent = new Intent(context, MorseScreenService.class);
			intent.putExtra("morse_screen_action", "rebuild_morse_screen");
			context.startService(intent);
		}
	}

	public static void updateIcon() {
		if (context != null) {
			Intent intent = new Intent(context, MorseScreenService.class);
			intent.putExtra("morse_screen_action", "update_icon");
			context.startService(intent);
		}
	}

	public static void enableMorseScreen() {
		// The flag is stored before the service is asked to create the screen.
		AppPreferences.setMorseScreenOpen(true);
		createMorseScreen();
	}

	public static void disableMorseScreen() {
		// The flag is cleared even when no context is set and the service cannot be stopped.
		AppPreferences.setMorseScreenOpen(false);
		if (context != null) {
			context.stopService(new Intent(context, MorseScreenService.class));
		}
	}
}
