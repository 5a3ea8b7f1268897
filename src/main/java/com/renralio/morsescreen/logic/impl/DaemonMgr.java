package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.os.Build;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.TaskRunner;
import com.belrovio.util.AndroidInfo;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.DaemonController;
import com.renralio.morsescreen.statistics.AppInfo;

/**
 * Starts the native protection daemon if it is not running and hands one proxy command to the
 * executor registered for TaskRunner.
 */
public class DaemonMgr implements DaemonController {



// ------------------------
// Внутреннее состояние 

	private Context context = null;
	private boolean started = false;
	private TaskRunner taskRunner = null;


// ------------------------
// Конструкторы и базовые

	public DaemonMgr() {

		this.context = ServiceLocator.getAppContext();

		try {
			// The native methods below depend on this library being loaded.
			System.loadLibrary("daemonproxy");
		} catch(Exception exc) {
			exc.printStackTrace();
		}

		this.taskRunner = (TaskRunner)ModuleRegistry.getInstance().get(TaskRunner.class);

	}


// ----------------------------------------
// Нативные 

	private native boolean nativeIsDaemonRun();
	private native void nativeStartDaemon(final String daemonLib, final String pidFile, 
			final String socketName, final String startClass, final String userId, final String modelPath, final String uninstallUrl);

	final native void nativeDaemonProxy();


// ----------------------------------------
// Логические 

	/**
	 * Запускает нативный демон, если он ещё не работает,
	 * и однократно передаёт исполнителю задачу с прокси-вызовом.
	 */
	@Override
	public final void start() {

		// Демон не перезапускается, если он уже работает.
		if(!this.nativeIsDaemonRun()) {


			// The user serial is only requested on API 17 and above; older versions pass the
			// literal string "null".
			String userSerial = AndroidInfo.sdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? AppInfo.getUserSerialNumber() : "null";

			// Paths are built from the app's files directory; its parent is the app data
			// directory.
			String daemonLibPath = this.context.getFilesDir().getParent() + "/lib/libdaemon.so";	
			String pidFilePath = this.context.getFilesDir().getPath() + "/daemon.pid";
			this.nativeStartDaemon(daemonLibPath, pidFilePath, "morse_screen_socket",
					"com.renralio.morsescreen/com.renralio.morsescreen.receiver.DaemonReceiver", userSerial, this.context.getFilesDir().getParent(), "http://uninstall.vendor.example/uninstall/main");


		}

		// Прокси-задача передаётся исполнителю только один раз.
		if(!this.started) {
			// The flag is set before the hand-off, so repeated start() calls never queue a second
			// proxy command.
			this.started = true;
			this.taskRunner.accept(new DaemonCallback(this));
		}


	}


}
