/*
 * Starts MorseScreenService twice and checks its daemon through marker files in the app's files
 * directory. The pid file must hold this JVM's process id, and the proxy file must hold a thread
 * name other than the test thread's. A second start must leave both files untouched.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renralio.morsescreen.service.MorseScreenService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The service starts the protection daemon once and runs its proxy on a worker. */
public class DaemonTest extends AppTestBase {

	private static void startService() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorseScreenService.class);
		Robolectric.buildService(MorseScreenService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void serviceStartsDaemonOnceAndProxiesOnAWorker() throws Exception {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		File pid = new File(files, "daemon.pid");
		File proxy = new File(files, "daemon.proxy");
		startService();
		assertTrue("daemon started", waitFor(() -> pid.exists() && proxy.exists(), 10000));
		// Robolectric runs the app inside the test JVM, so the daemon's process id is the test
		// process's own.
		assertEquals(String.valueOf(ProcessHandle.current().pid()), Files.readString(pid.toPath()).trim());
		String worker = Files.readString(proxy.toPath());
		assertNotEquals("proxy off the main thread", Thread.currentThread().getName(), worker);

		// The daemon still runs: a second start neither restarts it nor runs the proxy again.
		assertTrue(pid.setLastModified(0) && proxy.delete());
		// The pid file's time is now 0 and the proxy file is gone, so a restart or a second proxy
		// run would show up as a changed time or a recreated file.
		startService();
		// This gives 1.5 s of real time, with the main looper run, for any worker to act before
		// the files are checked.
		idle(1500);
		assertEquals(0, pid.lastModified());
		assertFalse(proxy.exists());
	}
}
