/*
 * Static device and app lookups that all read from a context stored by setContext, which must run
 * before any other call. Version data comes from the package manager, the user serial number from
 * methods reached by reflection, and the device id from a chain of telephony and Wi-Fi fallbacks
 * cached in a static field. It also prepares an app folder on external storage and builds the
 * update APK path inside it.
 */
package com.renralio.morsescreen.statistics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

public final class AppInfo {
	private static Context appContext = null;
	private static String deviceId = null;

	public static void setContext(Context ctx) {
		appContext = ctx;
	}

	public static String getVersionName() {
		String versionName = null;
		try {
			versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Null when the package manager cannot find the app's own package; getVersionCode returns
		// 0 in that case.
		return versionName;
	}

	public static int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	// Looks up the serial number of the current user through reflection.
	public static String getUserSerialNumber() {
		String userSerialNumber = null;
		Object userManager = appContext.getSystemService("user");
		if (userManager == null) {
			return null;
		}
		try {
			Object userHandle = Process.class.getMethod("myUserHandle", new Class[0]).invoke(Process.class,
					new Object[0]);
			// Calls getSerialNumberForUser with the current user handle and turns the returned
			// long into a decimal string; any reflection failure leaves the result null.
			userSerialNumber = String
					.valueOf(((Long) userManager.getClass().getMethod("getSerialNumberForUser", new Class[] { userHandle.getClass() }).invoke(userManager, new Object[] { userHandle })).longValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userSerialNumber;
	}

	// Device id, falling back to the MAC address, SIM serial and phone number.
	public static String getDeviceId() {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		String uid = null;
		TelephonyManager telManager = (TelephonyManager) appContext.getSystemService("phone");
		uid = telManager.getDeviceId();
		if (TextUtils.isEmpty(uid)) {
			WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// A null connection info gives the literal "Empty", which is not empty text and so
				// ends the fallback chain there.
				uid = wifiInfo == null ? "Empty" : wifiInfo.getMacAddress();
			}
		}
		if (TextUtils.isEmpty(uid)) {
			uid = telManager.getSimSerialNumber();
		}
		if (TextUtils.isEmpty(uid)) {
			uid = telManager.getLine1Number();
		}
		if (TextUtils.isEmpty(uid)) {
			uid = "Unknown";
		}
		// The chain always ends with a non-empty value, at worst "Unknown", so after the first
		// call the cached id is returned without touching the telephony service.
		deviceId = uid;
		return uid;
	}

	public static String getChannel() {
		return "tencent";
	}

	public static String getSdCardDirectory() {
		String filePath = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			filePath = Environment.getExternalStorageDirectory().toString() + "/MorseScreen";
			File f = new File(filePath);
			if (!f.exists()) {
				// Null when storage is not mounted or the folder cannot be created; mkdir creates
				// only the last level.
				if (!f.mkdir()) {
					return null;
				}
			}
		}
		return filePath;
	}

	public static String getApkFilePath(int versionCode) {
		// For version code 12 this gives MorseScreen12.apk inside the app folder; a null folder
		// makes File resolve the bare name against the working directory.
		return new File(getSdCardDirectory(), String.format("MorseScreen%s.apk", versionCode)).getAbsolutePath();
	}
}
