/*
 * Tests the update check. A JSON file served from serverFolder describes a version, and the
 * personal screen then shows an update dialog or a toast for the outcome. On confirm it downloads
 * the apk and hands it to the installer only when its signature matches the app's. The @Before
 * step removes the served files and gives the app a signature to compare downloaded archives
 * against. The daily check records today's day of month, and a second build on the same day
 * fetches nothing.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Time;

import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.statistics.AppInfo;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check from the drawer and once a day on the personal screen. */
public class UpdateTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The four bytes served as the apk, compared with the downloaded file.
	 */
	private final byte[] apkBytes = { 'P', 'K', 3, 4 };
	private PersonalActivity personal;

	@Before
	public void mountedStorageAndSignedApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Files.deleteIfExists(serverFolder.resolve("update.json"));
		Files.deleteIfExists(serverFolder.resolve("MorseScreen2.apk"));
		// The app's signature: an apk registered with the same value is installed, and one with a
		// different value is not.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0a0b") };
	}

	private void serve(int version) throws Exception {
		// The version number is spliced in, and the size of 4 matches the length of apkBytes.
		Files.writeString(serverFolder.resolve("update.json"), "{\"data\":{\"version\":" + version + ",\"size\":4,"
				+ "\"date\":\"2024-05-01\",\"info\":[\"Faster unlock\",\"New effects\"],"
				+ "\"url\":\"http://www.app-update.example/MorseScreen2.apk\"}}");
	}

	/** The apk the server hands out, as the package manager reads it once it is on the device. */
	private String apk(String signature) throws Exception {
		Files.write(serverFolder.resolve("MorseScreen2.apk"), apkBytes);
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] { new Signature(signature) };
		// Archive info is registered for the path the app uses for version 2, so the package
		// manager reports it once the file is there.
		String path = AppInfo.getApkFilePath(2);
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, archive);
		return path;
	}

	private Dialog checkFromDrawer() {
		// Cleared so the wait below only sees a dialog shown by this click.
		ShadowDialog.reset();
		personal.findViewById(R.id.rl_update).performClick();
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
		return ShadowDialog.getLatestDialog();
	}

	private String toastAfterCheck() {
		// The count is taken before the click, so toasts shown earlier do not end the wait.
		int shown = ShadowToast.shownToastCount();
		personal.findViewById(R.id.rl_update).performClick();
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown, 5000));
		return ShadowToast.getTextOfLatestToast();
	}

	private void confirm(Dialog dialog) {
		dialog.getWindow().getDecorView().findViewWithTag("dialog_button_ok").performClick();
		assertEquals("Downloading, please wait.", ShadowToast.getTextOfLatestToast());
	}

	private Intent installer() {
		// The wait's result is ignored; with no started activity this returns null.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void newerVersionOpensDialogDownloadsAndInstalls() throws Exception {
		serve(2);
		String path = apk("0a0b");
		personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		Dialog dialog = checkFromDrawer();
		// The dialog's texts in order: version, date, the info lines, then both buttons.
		assertEquals("Version: 2\nDate: 2024-05-01\nWhat's new:\nFaster unlock\nNew effects\n\nUpdate\nLater\n",
				texts(dialog.getWindow().getDecorView()));
		confirm(dialog);
		assertNotNull(server.await("/MorseScreen2.apk", 5000));
		Intent install = installer();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(path)), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apkBytes, Files.readAllBytes(new File(path).toPath()));

		// Checked again, the downloaded apk is installed without a second download.
		server.take();
		confirm(checkFromDrawer());
		assertNotNull(installer());
		// A 300 ms await for the apk returning null means no second download was made.
		assertNull(server.await("/MorseScreen2.apk", 300));
	}

	@Test
	public void otherResultsShowTheirToasts() throws Exception {
		personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the check fails before any request is made.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("No network connection.", toastAfterCheck());
		shadowOf(cm).setActiveNetworkInfo(online);
		// The network is back, but no update.json is served.
		assertEquals("Update check failed.", toastAfterCheck());
		serve(1);
		// Version 1 is not newer, so no dialog is shown.
		assertEquals("You have the latest version.", toastAfterCheck());

		serve(2);
		confirm(checkFromDrawer());
		// The apk was removed in the @Before step, so the download fails.
		assertTrue(waitFor(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()), 5000));

		// An apk from another signer is downloaded but not installed.
		String path = apk("0c0d");
		confirm(checkFromDrawer());
		assertTrue(waitFor(() -> new File(path).exists(), 5000));
		// The file is there, but no installer is started for the other signer.
		assertNull(installer());
	}

	@Test
	public void personalScreenChecksOnceADayOnceACodeIsSet() throws Exception {
		// A stored code is needed before the personal screen checks on its own.
		setMorseCode(1000, 1300, 1900);
		serve(2);
		Robolectric.buildActivity(PersonalActivity.class).setup();
		assertNotNull(server.await("/update.json", 5000));
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
		Time today = new Time();
		today.setToNow();
		// The check stores Time.monthDay, the day of the month.
		assertEquals(today.monthDay, AppPreferences.getAutoCheckUpdateDay());

		server.take();
		Robolectric.buildActivity(PersonalActivity.class).setup();
		idle(500);
		// With no wait, null means the second screen made no update request.
		assertNull(server.await("/update.json", 0));
	}
}
