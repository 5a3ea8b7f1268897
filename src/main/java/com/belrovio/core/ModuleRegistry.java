package com.belrovio.core;

import android.content.Context;

import com.belrovio.callback.SmsMonitor;
import com.belrovio.callback.CallStateMonitor;
import com.belrovio.callback.HttpClient;
import com.belrovio.callback.UserPresenceMonitor;
import com.belrovio.callback.ScreenStateMonitor;
import com.belrovio.callback.WakeLockController;
import com.belrovio.callback2.Callback;
import com.belrovio.callback2.TaskRunner;
import com.belrovio.callback2.Observer;
import com.belrovio.callback2.Provider;
import com.belrovio.callback2.Queue;
import com.belrovio.callback2.Scheduler;
import com.belrovio.callback2.Stateful;
import com.belrovio.monitor.CallBroadcastMonitor;
import com.belrovio.monitor.ScreenBroadcastMonitor;
import com.belrovio.monitor.SmsBroadcastMonitor;
import com.belrovio.monitor.UserPresentBroadcastMonitor;
import com.belrovio.net.UrlConnectionClient;
import com.belrovio.wakelock.WakeLockManager;
import com.belrovio.worker.BackgroundTask;
import com.belrovio.worker.HandlerThreadWorker;
import com.belrovio.worker.QueueWorker;
import com.belrovio.worker.TimerController;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each module interface to its implementation class. An interface that extends
 * Stateful gets one shared instance, any other a new instance per call.
 */
public class ModuleRegistry implements Provider {

	private static Provider instance = null;
	private static Context context = null;

	private Map<Class, Class> modules = new HashMap<Class, Class>();
	private Map<Class, Callback> shared = new HashMap<Class, Callback>();
	{
		this.modules.put(Scheduler.class, TimerController.class);
		this.modules.put(TaskRunner.class, BackgroundTask.class);
		this.modules.put(Queue.class, QueueWorker.class);
		this.modules.put(Observer.class, HandlerThreadWorker.class);
		this.modules.put(WakeLockController.class, WakeLockManager.class);
		this.modules.put(HttpClient.class, UrlConnectionClient.class);
		this.modules.put(ScreenStateMonitor.class, ScreenBroadcastMonitor.class);
		this.modules.put(UserPresenceMonitor.class, UserPresentBroadcastMonitor.class);
		this.modules.put(SmsMonitor.class, SmsBroadcastMonitor.class);
		this.modules.put(CallStateMonitor.class, CallBroadcastMonitor.class);
	}

	public static Provider getInstance() {
		synchronized (ModuleRegistry.class) {
			if (null == ModuleRegistry.instance) {
				ModuleRegistry.instance = new ModuleRegistry();
			}
			return ModuleRegistry.instance;
		}
	}

	public static void setContext(Context context) {
		ModuleRegistry.context = context;
	}

	public static Context getContext() {
		return ModuleRegistry.context;
	}

	@Override
	public final Callback get(Class interfaceClass) {
		return this.getCached(interfaceClass);
	}

	@Override
	public final Callback getCached(Class interfaceClass) {
		Class module = this.modules.get(interfaceClass);
		if (null == module) {
			return null;
		}
		boolean stateful = Stateful.class.isAssignableFrom(interfaceClass);
		synchronized (ModuleRegistry.class) {
			Callback result = stateful ? this.shared.get(interfaceClass) : null;
			if (null == result) {
				try {
					result = (Callback)module.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				if (stateful) {
					this.shared.put(interfaceClass, result);
				}
			}
			return result;
		}
	}

}
