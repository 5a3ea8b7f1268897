package com.renralio.morsescreen.statistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;

import java.util.HashMap;
import java.util.Map;

public final class StatisticsHelper {
	private static Context context = null;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * A null or empty action is dropped. A null map is replaced by a new one, while a caller's map
	 * is filled in place. The HttpClient comes from ModuleRegistry.
	 */
	public static void reportEvent(String action, Map data) {
		if (!TextUtils.isEmpty(action)) {
			Map map;
			if (data == null) {
				map = new HashMap();
			} else {
				map = data;
			}
			HttpClient httpClient = (HttpClient) ModuleRegistry.getInstance().get(HttpClient.class);
			addCommonParams(map);
			httpClient.report(action, map, null);
		}
	}

	/**
	 * Adds mid, brand, model, os, channel and appver, overwriting any existing values under those
	 * keys. A null map is ignored.
	 */
	public static void addCommonParams(Map data) {
		if (data != null) {
			data.put("mid", AppInfo.getDeviceId());
			data.put("brand", Build.BRAND);
			data.put("model", Build.MODEL);
			data.put("os", Build.VERSION.RELEASE);
			data.put("channel", AppInfo.getChannel());
			data.put("appver", String.valueOf(AppInfo.getVersionCode()));
		}
	}

	/**
	 * Needs setContext first. Returns false when there is no active network or it is not
	 * available.
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
