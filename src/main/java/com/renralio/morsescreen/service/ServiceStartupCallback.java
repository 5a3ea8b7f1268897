/*
 * Runs when startup finishes and wires the service. It resolves each controller and monitor from
 * the two locators into the service's fields, registers this service's listener on each monitor
 * and then starts it, and starts the daemon controller. Last, it dispatches the action of the
 * intent that first started the service. The listeners and onDestroy read these fields, so they
 * depend on this having run. The intent is handled at the end so that an action such as showing
 * the overlay finds every field in place.
 */
package com.renralio.morsescreen.service;

import android.content.Intent;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.SmsMonitor;
import com.belrovio.callback.CallStateMonitor;
import com.belrovio.callback.UserPresenceMonitor;
import com.belrovio.callback.ScreenStateMonitor;
import com.belrovio.callback.WakeLockController;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.KeyguardController;
import com.renralio.morsescreen.logic.contract.DaemonController;
import com.renralio.morsescreen.startup.StartupCallback;

final class ServiceStartupCallback implements StartupCallback {
	final MorseScreenService service;
	private final Intent intent;

	ServiceStartupCallback(MorseScreenService morseScreenService, Intent startIntent) {
		this.service = morseScreenService;
		this.intent = startIntent;
	}

	@Override
	public final void onFinished() {
		// Resolved first so ScreenEventListener can call disableKeyguard as soon as screen events start.
		service.keyguardController = (KeyguardController) ServiceLocator.getInstance().get(
				KeyguardController.class);
		service.keyguardController.disableKeyguard();
		service.wakeLockManager = (WakeLockController) ModuleRegistry.getInstance().get(
				WakeLockController.class);
		// The wake lock must exist before screen events start, because ScreenEventListener
		// acquires and releases it on every screen-off outside a call.
		service.wakeLockManager.createWakeLock("morse_screen_wakelock");
		service.screenStateMonitor = (ScreenStateMonitor) ModuleRegistry.getInstance().get(
				ScreenStateMonitor.class);
		service.screenStateListener = new ScreenEventListener(service);
		// Each listener is added before its monitor starts, so events delivered once monitoring
		// begins reach the listener.
		service.screenStateMonitor
				.addListener(service.screenStateListener);
		service.screenStateMonitor.start();
		service.userPresenceMonitor = (UserPresenceMonitor) ModuleRegistry.getInstance().get(
				UserPresenceMonitor.class);
		service.userPresenceListener = new UserPresentListener(service);
		service.userPresenceMonitor
				.addListener(service.userPresenceListener);
		service.userPresenceMonitor.start();
		service.smsMonitor = (SmsMonitor) ModuleRegistry.getInstance().get(
				SmsMonitor.class);
		service.smsListener = new SmsReceivedListener(
				service);
		service.smsMonitor.addListener(service.smsListener);
		service.smsMonitor.start();
		service.callStateMonitor = (CallStateMonitor) ModuleRegistry.getInstance().get(
				CallStateMonitor.class);
		service.callStateListener = new PhoneCallListener(service);
		service.callStateMonitor
				.addListener(service.callStateListener);
		service.callStateMonitor.start();
		service.daemonController = (DaemonController) ServiceLocator.getInstance()
				.get(DaemonController.class);
		service.daemonController.start();
		// Runs once per service instance, as this callback is created only on the first start
		// command.
		service.handleIntentAction(intent);
	}
}
