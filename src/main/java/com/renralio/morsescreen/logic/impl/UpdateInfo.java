/*
 * Holds the server's update description: version code, size, date, change notes and download URL.
 * write copies these fields out of a JSON object's "data" member, and read builds the same shape
 * back. UpdateManager uses the getters to compare versions and to find the downloaded APK.
 */
package com.renralio.morsescreen.logic.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.belrovio.core.data.json.JsonStore;
import com.belrovio.util.JsonFileStore;
import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.statistics.AppInfo;

/**
 * 版本升级模块
 */
public class UpdateInfo implements JsonStore, VersionInfo {
    /**
     * The default is 1, so before any check isNewVersion is true only when the installed version
     * code is below 1.
     */
    private int version = 1;
    private int size = 0;
    private String date = null;
    private List info = null;
    private String url = null;

    public UpdateInfo() {
        date = new String();
        info = new ArrayList();
        url = new String();
    }

    /**
     * Returns an object holding "data" with every field; if any put fails, the root comes back
     * without a data member.
     */
    @Override
    public final JSONObject read() {
        JSONObject root = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            JsonFileStore.putValue(data, "version", version);
            JsonFileStore.putValue(data, "size", size);
            JsonFileStore.putValue(data, "date", date);
            JsonFileStore.putList(data, "info", info);
            JsonFileStore.putValue(data, "url", url);

            root.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public final void write(JSONObject dataSet) {
        if (dataSet != null) {
            try {
                // A missing "data" member throws and leaves every field as it was; each later key
                // falls back to the field's current value when it is absent.
                JSONObject data = dataSet.getJSONObject("data");

                version = (Integer) JsonFileStore.getValue(data, "version", version);
                size = (Integer) JsonFileStore.getValue(data, "size", size);
                date = (String) JsonFileStore.getValue(data, "date", date);
                JsonFileStore.getList(data, "info", info, String.class);
                url = (String) JsonFileStore.getValue(data, "url", url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean isNewVersion() {
        // For example, server version 12 against installed 11 counts as new, and equal codes do
        // not.
        return this.version > AppInfo.getVersionCode();
    }

    @Override
    public final int getVersionCode() {
        return version;
    }

    @Override
    public final String getDate() {
        return date;
    }

    @Override
    public final List getInfo() {
        return info;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean isDownloaded() {
        // Only checks that the file for this version code exists, not that it is complete.
        File file = new File(AppInfo.getApkFilePath(version));
        return file.exists();
    }
}
