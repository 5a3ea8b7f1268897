package com.renralio.morsescreen.startup;

import android.content.Context;

/**
 * Holds the application context
 */
public final class ContextHolder {
	
	/* The application startup context */
	@SuppressWarnings("unused")
	private Context context = null;

	/**
	 * Instantiates a new context holder
	 *
	 * @param context the application context
	 */
	public ContextHolder(Context context) {
		// Keeps the reference exactly as passed, with no getApplicationContext call.
		this.context = context;
	}

}
