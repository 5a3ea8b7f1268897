package com.renralio.morsescreen.startup;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.renralio.morsescreen.statistics.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports uncaught exceptions, with their stack traces, to the crash statistics
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * The handler in place before this one; it gets each exception once the report is sent off.
	 */
	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * Uncaught exception callback
	 *
	 * @param thread the failing thread
	 * @param throwable the exception that occured
	 */
	public final void uncaughtException(final Thread thread, Throwable throwable) {
		// Looked up while handling the crash, so this report depends on the registry still working
		// at that point.
		HttpClient httpClient = (HttpClient)ModuleRegistry.getInstance().get(HttpClient.class);
		httpClient.addListener(new CrashCallback(CrashHandler.this));
		Map<String, String> params = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer();
		sb.append(throwable.toString()).append("\n");
		// The text is the exception line followed by one line per frame of this throwable's own
		// stack trace.
		for (StackTraceElement element : throwable.getStackTrace()) {
			sb.append(element.toString()).append("\n");
		}
		params.put("crash", sb.toString());
		// Added after "crash", so a common parameter with that key would replace the trace.
		StatisticsHelper.addCommonParams(params);
		httpClient.report("http://www.lockapp.example/statistics/crash", params, null);
		// Handed on, so the process ends as it does without this handler.
		if (null != previousHandler) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}

}
