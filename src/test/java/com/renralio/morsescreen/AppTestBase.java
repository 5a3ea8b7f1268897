package com.renralio.morsescreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrovio.core.ModuleRegistry;
import com.renralio.morsescreeno.R;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.impl.Sample;
import com.renralio.morsescreen.logic.impl.SampleRecorder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric with the stub server as the JVM's HTTP proxy, and gives each test
 * fresh registries bound to the Application that Robolectric created from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StubServer server;
	protected static Path serverFolder;

	@BeforeClass
	public static void startServer() throws Exception {
		serverFolder = Files.createTempDirectory("stub");
		server = StubServer.start(0, serverFolder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void freshRegistries() throws Exception {
		for (Class<?> owner : new Class<?>[] { ServiceLocator.class, ModuleRegistry.class }) {
			java.lang.reflect.Field field = owner.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		ServiceLocator.init(RuntimeEnvironment.getApplication());
	}

	@After
	public void forgetRequests() {
		server.take();
	}

	/** Sets the Morse code of taps at these times (ms), as the code screen does. */
	protected static void setMorseCode(long... times) {
		SampleRecorder recorder = new SampleRecorder();
		recorder.startRecording();
		for (long t : times) {
			Sample sample = new Sample();
			sample.setTimeStamp(t);
			recorder.record(sample);
		}
		recorder.stopRecording();
		((GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class)).setSequence(recorder.buildSequence());
	}

	/** Runs the main looper, with real time passing for the app's timers and workers. */
	protected static boolean waitFor(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	protected static void idle(long millis) {
		waitFor(() -> false, millis);
	}

	/** The activity that the given one started, created and resumed as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The prompt of the Morse code and PIN screens. */
	protected static String prompt(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_description)).getText().toString();
	}

	/** Every text that the view tree shows, in order. */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				sb.append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					sb.append(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}
}
