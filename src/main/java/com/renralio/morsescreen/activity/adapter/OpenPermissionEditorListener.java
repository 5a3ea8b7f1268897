/*
 * Opens the vendor permission editor for the fixed package name through the shared XiaomiHelper
 * when the auto-start button is clicked; nothing happens if no editor activity resolves.
 */
package com.renralio.morsescreen.activity.adapter;

import android.view.View;

final class OpenPermissionEditorListener implements android.view.View.OnClickListener {

    final AdapterActivity activity;
    private final XiaomiHelper helper;

    OpenPermissionEditorListener(AdapterActivity adapterActivity, XiaomiHelper xiaomiHelper) {
        this.activity = adapterActivity;
        this.helper = xiaomiHelper;
    }

    @Override
    public final void onClick(View v) {
        this.helper.openMiuiPermissionEditor("com.renralio.morsescreen");
    }
}
