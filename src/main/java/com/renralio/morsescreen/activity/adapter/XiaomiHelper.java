/*
 * Detects the device maker from Build.MANUFACTURER and opens system screens for the app. The
 * permission editor to launch is picked from a system property read by running getprop, while the
 * app-details screen uses the standard settings action with a package URI. Both launches go
 * through canResolveIntent, so an intent that no installed activity handles is dropped without
 * error. The Context given to the constructor supplies the package manager and starts the
 * activities.
 */
package com.renralio.morsescreen.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class XiaomiHelper {
	private Context context = null;

	public XiaomiHelper(Context ctx) {
		this.context = ctx;
	}

	public static boolean isXiaomiDevice() {
		return isXiaomi();
	}

	private boolean canResolveIntent(Intent intent) {
		// True only when the package manager lists at least one matching activity; a null intent
		// gives false.
		return intent != null && this.context.getPackageManager().queryIntentActivities(intent, 1).size() > 0;
	}

	public static String getXiaomiSpecialSettingsTitle() {
		if (isXiaomi()) {
			return "小米手机特别设置";
		}
		// Null for other makers; AdapterActivity passes this straight to the navigation bar title.
		return null;
	}

	// Reads a system property through the getprop command; null on failure.
	private static String getSystemProperty(String propName) {
		if (TextUtils.isEmpty(propName)) {
			return null;
		}
		String line = null;
		try {
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			// Only the first output line is kept, which is where getprop prints the value; no
			// output leaves the result null.
			String readLine = input.readLine();
			input.close();
			line = readLine;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return line;
	}

	public static boolean isXiaomi() {
		String manufacturer = Build.MANUFACTURER;
		if (TextUtils.isEmpty(manufacturer)) {
			return false;
		}
		// Case is ignored, so any capitalisation of the name matches.
		return manufacturer.equalsIgnoreCase("Xiaomi");
	}

	// Opens the MIUI permission editor; the target activity differs between MIUI V5 and V6.
	public final void openMiuiPermissionEditor(String packageName) {
		boolean hasVersion = true;
		boolean isV6 = false;
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		String miuiVersion = getSystemProperty("ro.miui.ui.version.name");
		if (TextUtils.isEmpty(miuiVersion) ? false : miuiVersion.equalsIgnoreCase("V5")) {
			PackageInfo info = null;
			try {
				info = this.context.getPackageManager().getPackageInfo(packageName, 0);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
			intent.putExtra("extra_package_uid", info.applicationInfo.uid);
		} else {
			String miuiVersion2 = getSystemProperty("ro.miui.ui.version.name");
			if (TextUtils.isEmpty(miuiVersion2)) {
				hasVersion = false;
			}
			if (hasVersion) {
				isV6 = miuiVersion2.equalsIgnoreCase("V6");
			}
			// If the property is empty or names neither version, isV6 stays false and the intent
			// keeps just its action, launched only if some activity answers that action.
			if (isV6) {
				intent.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
				intent.putExtra("extra_pkgname", packageName);
			}
		}
		if (canResolveIntent(intent)) {
			this.context.startActivity(intent);
		}
	}

	/**
	 * Builds a "package:" URI from the name, e.g. package:com.renralio.morsescreen.
	 */
	public final void openAppDetailsSettings(String packageName) {
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", packageName, null));
		if (canResolveIntent(intent)) {
			this.context.startActivity(intent);
		}
	}
}
