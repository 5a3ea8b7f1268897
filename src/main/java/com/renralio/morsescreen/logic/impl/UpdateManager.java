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
import com.renralio.morsescreen.logic.contract.PatternItem;
import com.renralio.morsescreen.logic.contract.Switch;
import com.renralio.morsescreen.logic.contract.Tracker;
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
public class UpdateManager extends ListenerRegistry implements Tracker {
    private Context context = null;

    boolean checking = false;

    private HttpClient httpClient = null;

    UpdateInfo updateInfo = null;

    public UpdateManager() {
        context = ServiceLocator.getAppContext();
        httpClient = (HttpClient) ModuleRegistry.getInstance().get(HttpClient.class);
        httpClient.addListener(new UpdateCallback(this));

        updateInfo = (UpdateInfo) ServiceLocator.getInstance().get(PatternItem.class);
    }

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
    public final PatternItem getCurrent() {
        return updateInfo;
    }

    @Override
    public final void begin() {
        if (!checking) {
            checking = true;

            if (updateInfo.isDone()) {
                synchronized (listeners) {
                    List<Switch> list = snapshot();
                    for (Switch listener : list)
                        listener.setEnabled(true);
                }

                checking = false;
                return;
            }

            Map headers = new HashMap();
            headers.put("channel", AppInfo.getChannel());
            headers.put("appver", String.valueOf(AppInfo.getVersionCode()));

            httpClient.report(updateInfo.getUrl(), headers, AppInfo.getApkFilePath(updateInfo.getIndex()));
        }
    }

    @Override
    public final void end() {
        File file = new File(AppInfo.getApkFilePath(updateInfo.getIndex()));
        if (file.exists()) {
            Context context = this.context;
            String apkPath = AppInfo.getApkFilePath(updateInfo.getIndex());
            if (context != null && !TextUtils.isEmpty(apkPath) && hasSameSigner(apkPath)) {
                // hand the downloaded apk to the system installer
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final void onSample(Object signature) {
        if (!checking) {
            checking = true;

            Map headers = new HashMap();
            headers.put("channel", AppInfo.getChannel());
            headers.put("appver", String.valueOf(AppInfo.getVersionCode()));

            httpClient.report("http://www.app-update.example/update.json", headers, signature);
        }
    }
}
