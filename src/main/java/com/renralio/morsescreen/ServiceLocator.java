/*
 * Resolves service interfaces to implementation classes through a fixed table and returns
 * instances of them as Callback objects. getInstance builds a single locator lazily, and init
 * stores the application context for getAppContext and passes it to ModuleRegistry. For an
 * interface extending Stateful, getCached creates the instance on its first lookup and returns
 * that same object afterwards; any other interface gets a new instance on each call. Only the
 * first class of an entry is used.
 */
package com.renralio.morsescreen;

import android.content.Context;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.Callback;
import com.belrovio.callback2.Provider;
import com.belrovio.callback2.Stateful;
import com.renralio.morsescreen.logic.contract.KeyguardController;
import com.renralio.morsescreen.logic.contract.DaemonController;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.logic.contract.UpdateChecker;
import com.renralio.morsescreen.logic.impl.DaemonMgr;
import com.renralio.morsescreen.logic.impl.EffectItem;
import com.renralio.morsescreen.logic.impl.EffectManager;
import com.renralio.morsescreen.logic.impl.MorseScreenLogic;
import com.renralio.morsescreen.logic.impl.PasswordNumericManager;
import com.renralio.morsescreen.logic.impl.ScreenKeyguard;
import com.renralio.morsescreen.logic.impl.UpdateInfo;
import com.renralio.morsescreen.logic.impl.UpdateManager;
import com.renralio.morsescreen.logic.impl.WallpaperItem;
import com.renralio.morsescreen.logic.impl.WallpaperManager;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator implements Provider {

	/* The lazy-loaded, thread-safe singleton instance */
	private static volatile ServiceLocator instance = null;

	/* The application context */
	private static Context appContext = null;
	
	/* Maps each service interface to the entry holding its implementation */
	@SuppressWarnings("rawtypes")
	private Map serviceMap = null;
	{
		// Each entry lists one implementation class and a one-slot instance array, and the slot is
		// filled only for Stateful interfaces on their first successful lookup.
		this.serviceMap = new HashMap();
		this.serviceMap.put(DaemonController.class, new ServiceEntry(
				new Class[] { DaemonMgr.class },
				new Callback[] { null }));
		this.serviceMap.put(EffectInfo.class, new ServiceEntry(
				new Class[] { EffectItem.class },
				new Callback[] { null }));
		this.serviceMap.put(EffectRegistry.class, new ServiceEntry(
				new Class[] { EffectManager.class },
				new Callback[] { null }));
		this.serviceMap.put(WallpaperRegistry.class, new ServiceEntry(
				new Class[] { WallpaperManager.class },
				new Callback[] { null }));
		this.serviceMap.put(WallpaperInfo.class, new ServiceEntry(
				new Class[] { WallpaperItem.class },
				new Callback[] { null }));
		this.serviceMap.put(UpdateChecker.class, new ServiceEntry(
				new Class[] { UpdateManager.class },
				new Callback[] { null }));
		this.serviceMap.put(VersionInfo.class, new ServiceEntry(
				new Class[] { UpdateInfo.class },
				new Callback[] { null }));
		this.serviceMap.put(NumericPassword.class, new ServiceEntry(
				new Class[] { PasswordNumericManager.class },
				new Callback[] { null }));
		this.serviceMap.put(GestureHandler.class, new ServiceEntry(
				new Class[] { MorseScreenLogic.class },
				new Callback[] { null }));
		this.serviceMap.put(KeyguardController.class, new ServiceEntry(
				new Class[] { ScreenKeyguard.class },
				new Callback[] { null }));
	}
	
	/* Singleton access to the Service Provider */
	public static ServiceLocator getInstance() {
		// The unlocked check skips synchronization once the instance exists, and volatile makes
		// the published instance visible to other threads.
		if (null == ServiceLocator.instance) {
			synchronized (ServiceLocator.class) {
				// Checked again under the lock because another thread may have created the
				// instance between the two checks.
				if (null == ServiceLocator.instance) {
					ServiceLocator.instance = new ServiceLocator();
				}
			}
		}
		return ServiceLocator.instance;
	}
	
	/* This initializes the application context
	 * and then sets it as the module registry context */
	public static void init(Context context) {
		ServiceLocator.appContext = context;
		ModuleRegistry.setContext(context);
	}

	/* Method to return the application context */
	public static Context getAppContext() {
		return ServiceLocator.appContext;
	}
	
	@Override
	public final Callback get(Class interfaceClass) {
		// get and getCached behave the same; caching depends only on whether the interface extends
		// Stateful.
		return this.getCached(interfaceClass);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Callback getCached(Class interfaceClass) {
		/* Avoid null callback interface */
		if (null == interfaceClass) {
			return null;
		}
		/* Avoid unsupported cast in computation */
		if (!Callback.class.isAssignableFrom(interfaceClass)) {
			// An interface that does not extend Callback returns null before the table is read,
			// since its instance could not be returned as a Callback.
			return null;
		}
		Callback result = null;
		ServiceEntry serviceEntry = null;
		if (null == interfaceClass) {
			serviceEntry = null;
		} else {
			serviceEntry = (ServiceEntry)this.serviceMap.get(interfaceClass);
		}
		// An interface with no table entry yields null.
		if (null == serviceEntry) {
			return null;
		}
		// The expression is -1 when the entry's classes array is null or empty, which returns
		// null; otherwise it is 0 and the lookup goes on.
		if (0 != ((null == serviceEntry) ? 0 : (((null == serviceEntry.classes) || (0 == serviceEntry.classes.length)) ? -1 : 0))) {
			return null;
		}
		/* Check whether the service is stateful */
		if (Stateful.class.isAssignableFrom(interfaceClass)) {
			/* A stateful service is created once and then reused */
			synchronized (ModuleRegistry.class) {
				// Interfaces extending Stateful share one instance per entry; the check and
				// the store sit under one lock, so concurrent callers get the same object.
				if (null != serviceEntry.instances[0]) {
					result = (Callback)serviceEntry.instances[0];
				} else {
					try {
						// newInstance needs an accessible no-argument constructor. If it throws,
						// the trace is printed, the slot stays empty and null is returned, so a
						// later call tries again.
						result = (Callback)serviceEntry.classes[0].newInstance();
						serviceEntry.instances[0] = result;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			/* A stateless service gets a new instance on every call */
			synchronized (ModuleRegistry.class) {
				try {
					// A new object on every call; a failed creation gives null.
					result = (Callback)serviceEntry.classes[0].newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
				}
			}
		}
		return result;
	}

}
