/*
 * Checks the crash path from end to end. A thread throws, the app's default uncaught-exception
 * handler posts the stack trace and channel to the crash statistics path through the proxy server,
 * and then it passes the exception on to the handler it wraps.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** An uncaught exception is reported with its stack trace. */
public class CrashTest extends AppTestBase {

	@Test
	public void uncaughtExceptionIsPostedWithItsStackTraceThenHandedOn() throws Exception {
		List<Throwable> handedOn = new ArrayList<>();
		// The installed handler's previousHandler is swapped for a lambda, so the handed-on
		// exception is recorded instead of ending the test JVM.
		ReflectionHelpers.setField(Thread.getDefaultUncaughtExceptionHandler(), "previousHandler",
				(Thread.UncaughtExceptionHandler) (t, e) -> handedOn.add(e));
		Thread thread = new Thread(CrashTest::fail, "crashing");
		thread.start();
		thread.join();
		// join only waits for the thread to die, so the request is polled for up to 5 s rather
		// than assumed to have arrived.
		StubServer.Request crash = server.await("/statistics/crash", 5000);
		assertNotNull(crash);
		assertEquals("www.lockapp.example", crash.host());
		String trace = crash.fields().get("crash");
		assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom\n"));
		assertTrue(trace, trace.contains("CrashTest.fail("));
		assertEquals("tencent", crash.fields().get("channel"));
		assertEquals("the system's handler ends the process", 1, handedOn.size());
	}

	private static void fail() {
		throw new IllegalStateException("boom");
	}
}
