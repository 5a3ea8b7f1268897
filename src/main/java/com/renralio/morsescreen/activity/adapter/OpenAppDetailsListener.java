/*
 * Opens the system app-details screen for the fixed package name through the shared XiaomiHelper
 * when the floating-window button is clicked; nothing happens if no activity resolves.
 */
package com.renralio.morsescreen.activity.adapter;

import android.view.View;

final class OpenAppDetailsListener implements android.view.View.OnClickListener {

    final AdapterActivity activity;
    private final XiaomiHelper helper;

    OpenAppDetailsListener(AdapterActivity adapterActivity, XiaomiHelper xiaomiHelper) {
        this.activity = adapterActivity;
        this.helper = xiaomiHelper;
    }

    @Override
    public final void onClick(View v) {
        this.helper.openAppDetailsSettings("com.renralio.morsescreen");
    }
}
