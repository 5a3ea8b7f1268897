package com.renralio.morsescreen;

import android.app.Application;

import com.renralio.morsescreen.startup.ContextHolder;
import com.renralio.morsescreen.startup.CrashHandler;
import com.renralio.morsescreen.statistics.AppInfo;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;

public class MorseScreenApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        // Runs first so ModuleRegistry has a context before any service is resolved through it.
        ServiceLocator.init(this);

        /* Hand the application context to the helpers before they are used */
        MorseScreenServiceManager.setContext(this);
        AppPreferences.setContext(this);
		StatisticsHelper.setContext(this);
		AppInfo.setContext(this);

        /* Uncaught exceptions are reported as crash statistics */
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        new ContextHolder(this);

        /* Report an install on the first run and an update when the version code has grown */
        int versionCode = AppInfo.getVersionCode();
        // A stored version code of 0 counts as the first run; the stored value is still the
        // previous one here.
        if (0 == AppPreferences.getVersionCode()) {
            StatisticsHelper.reportEvent("http://www.lockapp.example/statistics/action_install", null);
        } else if (versionCode > AppPreferences.getVersionCode()) {
            StatisticsHelper.reportEvent("http://www.lockapp.example/statistics/action_update", null);
        }
        // Saved only after the comparison above; a lower version reports nothing but is still
        // stored.
        AppPreferences.setVersionCode(versionCode);

        AppInfo.getSdCardDirectory();
    }

}
