/*
 * Tests MorseScreenService in Robolectric. Each test stores a Morse rhythm and a PIN, switches the
 * lock and status-bar icon on, and backs the call log and SMS providers with counts the test
 * controls. Intents that the app starts are handed by hand to a single service instance. The
 * service's private fields (overlay view, attachment flag, controllers) are read by reflection to
 * see what it shows. Taps are real touch events spaced in real time, because the app times them by
 * the clock. The last test drives the rhythm matcher directly, without the service.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.logic.contract.SequenceListener;
import com.renralio.morsescreen.logic.impl.ActionSequence;
import com.renralio.morsescreen.logic.impl.Sample;
import com.renralio.morsescreen.logic.impl.SampleRecorder;
import com.renralio.morsescreen.service.MorseScreenService;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The lock screen service, its overlay and the system events. */
public class LockScreenTest extends AppTestBase {

	/** The rhythm's tap times in ms: intervals 300 and 600. */
	private static final long[] RHYTHM = { 0, 300, 900 };

	/** Missed calls and unread SMS, as the phone's providers give them. */
	public static class Rows extends ContentProvider {
		/**
		 * These are static so a test can change them between queries. They outlive each test,
		 * which is why lockWithCodeAndPin resets them.
		 */
		static int calls = 2, sms = 3;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id" });
			// Returns sms rows for the "sms" authority and calls rows for any other, such as
			// call_log. Each row has only a descending _id, so callers get just a count.
			for (int i = "sms".equals(uri.getAuthority()) ? sms : calls; i > 0; i--) {
				cursor.addRow(new Object[] { i });
			}
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * This is the same Application that freshRegistries binds ServiceLocator to.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private MorseScreenService service;

	/**
	 * Sets the preconditions for the lock: the RHYTHM code, PIN 1-2-3-4, lock and icon switched
	 * on, and providers registered with 2 missed calls and 3 unread SMS.
	 */
	private void lockWithCodeAndPin() {
		setMorseCode(RHYTHM);
		((NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class)).setPassword(Arrays.asList(1, 2, 3, 4));
		AppPreferences.setMorseScreenOpen(true);
		AppPreferences.setStatusBarIconOpen(true);
		Rows.calls = 2;
		Rows.sms = 3;
		Robolectric.setupContentProvider(Rows.class, "call_log");
		Robolectric.setupContentProvider(Rows.class, "sms");
	}

	/** Hands the intents that the app started to the service, as the system would. */
	private void deliverStartedServices() {
		// The shadow application only queues startService calls. This loop creates the service
		// from the first intent and passes every queued intent to onStartCommand until the queue
		// is empty.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (service == null) {
				service = Robolectric.buildService(MorseScreenService.class, intent).create().get();
			}
			service.onStartCommand(intent, 0, 1);
		}
		// A non-null daemonController is taken as the sign that startup work has finished. The
		// test waits up to 5 s for it.
		assertTrue("startup finished", waitFor(() -> field("daemonController") != null, 5000));
	}

	private void start(String action) {
		// The morse_screen_action extra chooses the service's work, such as create_morse_screen,
		// show_morse_screen or rebuild_morse_screen.
		app.startService(new Intent(app, MorseScreenService.class).putExtra("morse_screen_action", action));
		deliverStartedServices();
	}

	private <T> T field(String name) {
		// The cast to T happens at the caller, so asking for the wrong type fails there with
		// ClassCastException.
		return ReflectionHelpers.getField(service, name);
	}

	private boolean shown() {
		return this.<Boolean>field("viewAttached");
	}

	private View overlay(int id) {
		return this.<View>field("morseScreenView").findViewById(id);
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// The 100 ms idle runs the main looper, so receivers and anything they post run before the
		// next assertion.
		idle(100);
	}

	/** Taps at the given times, in real time as the app reads it. */
	private void tap(long... times) throws InterruptedException {
		View match = overlay(R.id.vpmcm);
		long start = System.currentTimeMillis();
		for (long t : times) {
			// Each sleep targets start + t instead of a fixed gap, so dispatch time does not add
			// up. RHYTHM gives touches about 0, 300 and 900 ms after start.
			Thread.sleep(Math.max(0, start + t - System.currentTimeMillis()));
			// The event time comes from uptimeMillis, the clock MotionEvent uses.
			long now = SystemClock.uptimeMillis();
			match.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		}
	}

	private int unlockReports() {
		// Counts every request to the unlock statistics path that the server has recorded.
		return (int) server.requests().stream().filter(r -> r.path().equals("/statistics/action_morse_screen_unlock")).count();
	}

	@Test
	public void serviceStartsMonitorsKeyguardNotificationAndOverlay() {
		lockWithCodeAndPin();
		start("create_morse_screen");

		// Collects the actions of all registered receivers, to check that the service listens for
		// screen, user-present, SMS and phone-state events.
		Set<String> actions = new HashSet<>();
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			wrapper.getIntentFilter().actionsIterator().forEachRemaining(actions::add);
		}
		assertTrue(actions.containsAll(Arrays.asList(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF,
				Intent.ACTION_USER_PRESENT, "android.provider.Telephony.SMS_RECEIVED", TelephonyManager.ACTION_PHONE_STATE_CHANGED)));
		Object keyguardLock = ReflectionHelpers.getField(field("keyguardController"), "keyguardLock");
		// The keyguard lock held by keyguardController must be disabled while the service runs.
		assertFalse("keyguard disabled", shadowOf((android.app.KeyguardManager.KeyguardLock) keyguardLock).isEnabled());
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(app.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
		// Starting the service does not show the overlay. The screen-off broadcast does.
		assertFalse(shown());

		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertTrue(shown());
		// Rebuilt while shown (a new wallpaper), the new overlay takes the old one's place.
		start("rebuild_morse_screen");
		// The window manager must hold exactly one view, the current overlay. So the rebuild
		// replaced the old view instead of adding a second one.
		assertEquals(List.of(this.<View>field("morseScreenView")), ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService("window"))).getViews());
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// The counts come from Rows (2 calls, 3 SMS) and appear some time after screen on, hence
		// the wait.
		assertTrue(waitFor(() -> "2".equals(((TextView) overlay(R.id.tv_phone)).getText().toString()), 3000));
		assertEquals("3", ((TextView) overlay(R.id.tv_sms)).getText().toString());
		assertTrue(((TextView) overlay(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(((TextView) overlay(R.id.tv_date)).getText().length() > 0);
	}

	@Test
	@Config(shadows = PersonalTest.AssetSoundPool.class)
	public void rightRhythmUnlocksWrongOneFailsAndStatisticsGoOnceADay() throws Exception {
		lockWithCodeAndPin();
		AppPreferences.setEffectVibrateOpen(true);
		AppPreferences.setEffectSoundOpen(true);
		// played is static in the shared sound-pool shadow, so it is emptied before this test
		// counts sounds.
		PersonalTest.AssetSoundPool.played.clear();
		start("show_morse_screen");
		assertTrue(shown());

		// The intervals 700 and 200 differ from the stored 300 and 600 by far more than the
		// tolerance. The fail count becomes 1 and the overlay stays.
		tap(0, 700, 900);
		assertTrue(waitFor(() -> AppPreferences.getUnlockMorseFailCount() == 1, 3000));
		assertTrue("a wrong rhythm keeps the lock", shown());

		idle(500);
		tap(RHYTHM);
		assertTrue(waitFor(() -> !shown(), 5000));
		// Unlocking vibrates for 100 ms and plays the unlock sound. The sound is identified by the
		// asset's start offset within the APK's assets.
		assertEquals(100, shadowOf((android.os.Vibrator) app.getSystemService("vibrator")).getMilliseconds());
		assertTrue(PersonalTest.AssetSoundPool.played.contains(app.getAssets().openFd("effect/default/sound_unlock.wav").getStartOffset()));
		StubServer.Request report = server.await("/statistics/action_morse_screen_unlock", 5000);
		// The first unlock of the day reports both counters: this success and the earlier wrong
		// rhythm.
		assertEquals("1", report.fields().get("unlock_morse_code_success_count"));
		assertEquals("1", report.fields().get("unlock_morse_code_fail_count"));

		start("show_morse_screen");
		tap(RHYTHM);
		assertTrue(waitFor(() -> !shown(), 5000));
		idle(500);
		// The second unlock sends no report. Its success counter reads 1, not 2, so the first
		// report reset it before this unlock counted again.
		assertEquals("statistics at most once a day", 1, unlockReports());
		assertEquals("counted for the next report", 1, AppPreferences.getUnlockMorseSuccessCount());
	}

	@Test
	public void pinPanelUnlocksTurnsLockOffAndAsksForNewCode() {
		lockWithCodeAndPin();
		start("show_morse_screen");
		View panel = overlay(R.id.fl_password_numeric);
		// With a PIN stored, the overlay's button for the PIN panel is visible.
		assertEquals(View.VISIBLE, overlay(R.id.btn_password_numeric).getVisibility());

		overlay(R.id.btn_password_numeric).performClick();
		// The panel slides in and out, so its visibility is polled in real time instead of being
		// checked right after the click.
		assertTrue("the panel slides in", waitFor(() -> panel.getVisibility() == View.VISIBLE, 3000));
		panel.findViewById(R.id.btn_back).performClick();
		assertTrue("back hides it", waitFor(() -> panel.getVisibility() != View.VISIBLE, 3000));

		overlay(R.id.btn_password_numeric).performClick();
		waitFor(() -> panel.getVisibility() == View.VISIBLE, 3000);
		// 4-3-2-1 is wrong for PIN 1-2-3-4. It counts one failure and the overlay stays.
		for (int id : new int[] { R.id.btn4, R.id.btn3, R.id.btn2, R.id.btn1 }) {
			panel.findViewById(id).performClick();
		}
		assertEquals(1, AppPreferences.getUnlockNumericFailCount());
		assertTrue(shown());

		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4 }) {
			panel.findViewById(id).performClick();
		}
		// The right PIN hides the overlay at once. It then switches the lock off and opens the
		// Morse code screen with need_set_new.
		assertFalse(shown());
		assertFalse(AppPreferences.isMorseScreenOpen());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PasswordMorseCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("need_set_new", next.getStringExtra("password_morse_code"));
	}

	@Test
	public void systemEventsShowHideAndRefreshTheLock() {
		lockWithCodeAndPin();
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot broadcast makes the app queue a service start, and running that start shows the
		// overlay.
		deliverStartedServices();
		assertTrue("boot shows the lock", shown());

		// A ringing call hides the overlay, and the idle state brings it back.
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		assertFalse("a call hides it", shown());
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
		assertTrue("and it returns after the call", shown());

		// SMS_RECEIVED makes the overlay query the provider again, so the new count of 4 appears.
		Rows.sms = 4;
		broadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		assertTrue(waitFor(() -> "4".equals(((TextView) overlay(R.id.tv_sms)).getText().toString()), 3000));

		broadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// This consumes the start that user present queued, so the next checks see only the daemon
		// receiver's start.
		assertNotNull("user present starts the service", shadowOf(app).getNextStartedService());
		// An explicit broadcast to DaemonReceiver by class name must queue exactly one start,
		// carrying the create_morse_screen action.
		app.sendBroadcast(new Intent().setClassName(app, "com.renralio.morsescreen.receiver.DaemonReceiver"));
		idle(100);
		assertEquals("create_morse_screen", shadowOf(app).getNextStartedService().getStringExtra("morse_screen_action"));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void rhythmMatchesOnlyWithinTheToleranceOfItsTapCountUntilCleared() {
		// Three taps give a tolerance of 110 ms on each interval, strictly less.
		SampleRecorder recorder = new SampleRecorder();
		recorder.startRecording();
		for (long t : RHYTHM) {
			Sample sample = new Sample();
			// The taps are recorded at 1000, 1300 and 1900. They still match samples given as gaps
			// of 300 and 600, so only the differences between taps are kept.
			sample.setTimeStamp(1000 + t);
			recorder.record(sample);
		}
		recorder.stopRecording();
		ActionSequence sequence = new ActionSequence();
		sequence.setItems(recorder.buildSequence());
		StringBuilder heard = new StringBuilder();
		sequence.addListener(new SequenceListener() {
			@Override public void onMiss() { heard.append("miss "); }
			@Override public void onComplete() { heard.append("complete "); }
		});
		// Each value is the gap since the previous tap, with 0 starting a run. 409 and 491 are off
		// by 109 from 300 and 600, so they complete. 410 is off by exactly 110 and misses. 0 and
		// 300 start a new run that is still open.
		for (long interval : new long[] { 0, 409, 491, 0, 410, 0, 300 }) {
			Sample sample = new Sample();
			sample.setTimeStamp(interval);
			sequence.onSample(sample);
		}
		Sample elsewhere = new Sample();
		elsewhere.setTimeStamp(600);
		elsewhere.setScreenPosition(1);
		// The gap of 600 would match, but position 1 differs from the position of the recorded
		// taps, so it misses.
		sequence.onSample(elsewhere);
		assertEquals("complete miss miss ", heard.toString());

		// Cleared, as the PIN unlock does, it takes no more samples.
		sequence.clearItems();
		// A default Sample after clearing produces no callback at all.
		sequence.onSample(new Sample());
		assertEquals("complete miss miss ", heard.toString());
	}
}
