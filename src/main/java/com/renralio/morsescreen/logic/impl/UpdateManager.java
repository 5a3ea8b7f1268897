/*
 * Drives app updates over HttpClient. checkUpdate asks a fixed endpoint for the latest version
 * description, downloadUpdate fetches the APK to a path built from its version code, and
 * installUpdate opens that APK in the system installer after a signature check. Results come back
 * through UpdateCallback, which the constructor registers; it fills the shared UpdateInfo and
 * notifies listeners. The checking flag allows only one check or download at a time.
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.belrovio.worker.ListenerRegistry;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.logic.contract.UpdateListener;
import com.renralio.morsescreen.logic.contract.UpdateChecker;
import com.renralio.morsescreen.statistics.AppInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 版本升级控制模块
 */
public class UpdateManager extends ListenerRegistry implements UpdateChecker {
    private Context context = null;

    /**
     * Set when a request is sent and cleared by UpdateCallback, or at once when the APK is already
     * present; while it is set, checkUpdate and downloadUpdate do nothing.
     */
    boolean checking = false;

    private HttpClient httpClient = null;

    UpdateInfo updateInfo = null;

    public UpdateManager() {
        context = ServiceLocator.getAppContext();
        httpClient = (HttpClient) ModuleRegistry.getInstance().get(HttpClient.class);
        httpClient.addListener(new UpdateCallback(this));

        // The VersionInfo from ServiceLocator is cast to UpdateInfo, so that registration must
        // supply this class.
        updateInfo = (UpdateInfo) ServiceLocator.getInstance().get(VersionInfo.class);
    }

    /**
     * True only if the archive at apkPath declares this app's package name and its signature set
     * equals the installed app's. The sets ignore order, and missing data or any exception gives
     * false.
     */
    private boolean hasSameSigner(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName))
                return false;

            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0)
                return false;

            return new HashSet(Arrays.asList(archive.signatures)).equals(new HashSet(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final VersionInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public final void downloadUpdate() {
        if (!checking) {
            checking = true;

            // An APK already on disk is reported as downloaded right away, on the calling thread,
            // with no request sent.
            if (updateInfo.isDownloaded()) {
                synchronized (listeners) {
                    List<UpdateListener> list = snapshot();
                    for (UpdateListener listener : list)
                        listener.onDownloaded(true);
                }

                checking = false;
                return;
            }

            Map headers = new HashMap();
            headers.put("channel", AppInfo.getChannel());
            headers.put("appver", String.valueOf(AppInfo.getVersionCode()));

            // The third argument is the target file, the same path that isDownloaded and
            // installUpdate build from the version code.
            httpClient.report(updateInfo.getUrl(), headers, AppInfo.getApkFilePath(updateInfo.getVersionCode()));
        }
    }

    @Override
    public final void installUpdate() {
        File file = new File(AppInfo.getApkFilePath(updateInfo.getVersionCode()));
        if (file.exists()) {
            Context context = this.context;
            String apkPath = AppInfo.getApkFilePath(updateInfo.getVersionCode());
            // Nothing happens if the archive fails the package or signature check.
            if (context != null && !TextUtils.isEmpty(apkPath) && hasSameSigner(apkPath)) {
                // hand the downloaded apk to the system installer
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                // The flag is needed because the activity is started from an application context
                // rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final void checkUpdate(Object tag) {
        if (!checking) {
            checking = true;

            Map headers = new HashMap();
            headers.put("channel", AppInfo.getChannel());
            headers.put("appver", String.valueOf(AppInfo.getVersionCode()));

            httpClient.report("http://www.app-update.example/update.json", headers, tag);
        }
    }
}
