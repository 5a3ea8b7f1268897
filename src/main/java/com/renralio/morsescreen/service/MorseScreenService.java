/*
 * A sticky service that owns the Morse lock overlay window and keeps a foreground notification in
 * line with the status bar preference. The first start command runs StartupController, whose
 * callback wires the monitors and controllers into this service's package fields and then handles
 * the start intent. Later commands dispatch the "morse_screen_action" extra straight away. The
 * overlay view is built lazily and added to or removed from the window manager, with viewAttached
 * keeping each add and remove paired. Listeners in the same package read inCall, wakeLockManager
 * and keyguardController, and call show, hide and refresh.
 */
package com.renralio.morsescreen.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belrovio.callback.SmsMonitor;
import com.belrovio.callback.CallStateMonitor;
import com.belrovio.callback.CallStateListener;
import com.belrovio.callback.UserPresenceMonitor;
import com.belrovio.callback.ScreenStateMonitor;
import com.belrovio.callback.Startable;
import com.belrovio.callback.Stoppable;
import com.belrovio.callback.ScreenStateListener;
import com.belrovio.callback.WakeLockController;
import com.belrovio.util.AndroidInfo;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.logic.contract.KeyguardController;
import com.renralio.morsescreen.logic.contract.DaemonController;
import com.renralio.morsescreen.startup.StartupController;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.view.ViewMorseScreen;
import com.renralio.morsescreeno.R;

import java.lang.reflect.Method;

public class MorseScreenService extends Service {

	/**
	 * Set on the first onStartCommand, so startup runs once per service instance and each later
	 * command goes straight to action dispatch.
	 */
	private boolean started = false;
	KeyguardController keyguardController = null;
	ScreenStateMonitor screenStateMonitor = null;
	ScreenStateListener screenStateListener = null;
	WakeLockController wakeLockManager = null;

	private ViewMorseScreen morseScreenView = null;
	/**
	 * True exactly while morseScreenView is added to the window manager. It stops addView from
	 * running twice and stops removeView from running on a view that was never added.
	 */
	boolean viewAttached = false;
	UserPresenceMonitor userPresenceMonitor = null;
	Stoppable userPresenceListener = null;
	SmsMonitor smsMonitor = null;
	Startable smsListener = null;
	CallStateMonitor callStateMonitor = null;
	CallStateListener callStateListener = null;
	boolean reshowPending = false;
	/**
	 * ScreenEventListener reads this flag. While it is true, screen on and off events leave the
	 * overlay alone.
	 */
	boolean inCall = false;
	DaemonController daemonController = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Restores the keyguard, stops each monitor and detaches its listener, removes the overlay and
	 * drops the notification. Every field used here is filled by ServiceStartupCallback, so this
	 * relies on startup having finished.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		keyguardController.reenableKeyguard();
		screenStateMonitor.stop();
		screenStateMonitor.removeListener(screenStateListener);
		userPresenceMonitor.stop();
		userPresenceMonitor.removeListener(userPresenceListener);
		smsMonitor.stop();
		smsMonitor.removeListener(smsListener);
		callStateMonitor.stop();
		callStateMonitor.removeListener(callStateListener);
		hideMorseScreen();
		stopForeground(true);
	}

	/**
	 * START_STICKY lets the system recreate the service after it is killed, and the intent it then
	 * passes may be null; handleIntentAction ignores a null intent. The notification is refreshed
	 * on every command, the first one included.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!started) {
			started = true;
			StartupController controller = new StartupController(this);
			// The start intent goes to the callback, so its action is handled only after
			// onFinished has filled the fields that the actions use.
			controller.setCallback(new ServiceStartupCallback(this, intent));
			controller.start();
		} else {
			handleIntentAction(intent);
		}
		updateForegroundNotification();
		return START_STICKY;
	}

	/**
	 * Depending on the status bar icon preference, this either posts a foreground notification
	 * with id 4096 that opens PersonalActivity when tapped, or leaves the foreground state and
	 * removes the notification.
	 */
	private void updateForegroundNotification() {
		if (AppPreferences.isStatusBarIconOpen()) {
			String foregroundNotifyTitle = getResources().getString(
					R.string.notification_title);
			String foregroundNotifyContent = getResources().getString(
					R.string.notification_description);
			String foregroundingTitle = MorseScreenService.this.getResources()
					.getString(R.string.notification_start_title);
			Notification notification = new Notification(R.drawable.ic_launcher,
					foregroundingTitle, System.currentTimeMillis());
			Intent personalIntent = new Intent(MorseScreenService.this,
					PersonalActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					MorseScreenService.this, 0, personalIntent, 0);
			// The legacy constructor supplies the icon, ticker text and time. recoverBuilder turns
			// that into a builder so the title, text and tap intent can be added.
			notification = Notification.Builder.recoverBuilder(MorseScreenService.this, notification)
					.setContentTitle(foregroundNotifyTitle).setContentText(foregroundNotifyContent)
					.setContentIntent(pendingIntent).build();

			startForeground(4096, notification);
		} else {
			stopForeground(true);
		}
	}

	/**
	 * Dispatches on the "morse_screen_action" string extra. A null intent, a missing or empty
	 * extra, or an unknown action does nothing.
	 */
	final void handleIntentAction(Intent intent) {
		if (intent != null) {
			String action = intent
					.getStringExtra("morse_screen_action");
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("create_morse_screen")) {
					createMorseScreenView();
				} else if (action.equals("show_morse_screen")) {
					showMorseScreen();
					// refreshTime runs only on an attached view, so it has to follow
					// showMorseScreen.
					refreshMorseScreen();
				} else if (action
						.equals("rebuild_morse_screen")) {
					// Dropping the reference forces a new view to be built with a fresh listener.
					// A shown overlay is removed first and the new view shown in its place.
					boolean shown = viewAttached;
					hideMorseScreen();
					morseScreenView = null;
					createMorseScreenView();
					if (shown) {
						showMorseScreen();
					}
				} else if (action.equals("update_icon")) {
					updateForegroundNotification();
				} else if (action.equals("stop_self")) {
					stopSelf();
				}
			}
		}
	}

	/**
	 * Builds the view only when none exists, so repeated calls keep the same view and its
	 * UnlockCallback listener.
	 */
	private void createMorseScreenView() {
		if (morseScreenView == null) {
			morseScreenView = new ViewMorseScreen(this);
			morseScreenView
					.setListener(new UnlockCallback(this));
		}
	}

	/**
	 * The view is put into the normal display state on every call, even when it is already
	 * attached. It is added to the window only when it is not attached yet.
	 */
	final void showMorseScreen() {
		createMorseScreenView();
		morseScreenView.setState(ViewMorseScreen.MORSE_SCREEN_STATE_NORMAL_DISPLAY);
		if (morseScreenView != null && !viewAttached) {
			viewAttached = true;
			android.view.WindowManager windowManager = (android.view.WindowManager) this
					.getSystemService("window");
			android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
			// Full screen mode uses a system error window with the fullscreen and layout-in-screen
			// flags, and otherwise a phone window is used. Both are not focusable and not
			// touch-modal, and both fill the screen from the top.
			if (AppPreferences.isFullScreenOpen()) {
				lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				lp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			} else {
				lp.type = WindowManager.LayoutParams.TYPE_PHONE;
				lp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				if (AndroidInfo.sdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
					// setSystemUiVisibility is looked up by reflection for API 16 and above
					try {
						Method method = View.class.getMethod(
								"setSystemUiVisibility", int.class);
						// Field.get ignores its argument for a static field, so 0 here just reads
						// the constant. If the reflection fails, the stack trace is printed and
						// the window is still added.
						method.invoke(
								morseScreenView,
								View.class
										.getField(
												"SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN")
										.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			lp.format = PixelFormat.RGBA_8888;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			lp.gravity = Gravity.TOP;
			windowManager.addView(morseScreenView, lp);
			// Matching starts only after the view is in the window; hideMorseScreen stops it after
			// removal.
			morseScreenView.startMatching();
		}
	}

	/**
	 * Does nothing unless the overlay is shown. The flag is cleared before the view is removed,
	 * mirroring showMorseScreen.
	 */
	final void hideMorseScreen() {
		if (morseScreenView != null && viewAttached) {
			viewAttached = false;
			android.view.WindowManager windowManager = (android.view.WindowManager) this
					.getSystemService("window");
			windowManager.removeView(morseScreenView);
			morseScreenView.stopMatching();
		}
	}

	final void refreshMorseScreen() {
		if (morseScreenView != null && viewAttached) {
			morseScreenView.refreshTime();
		}
	}
}
