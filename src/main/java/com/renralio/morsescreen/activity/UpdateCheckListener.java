/*
 * Runs the update flow for PersonalActivity's updateChecker. A successful check that finds a new
 * version opens an UpdateInfoDialog that outside touches do not close, and its
 * UpdateDialogListener then installs or downloads. A finished download installs at once, and a
 * failed one shows a toast.
 */
package com.renralio.morsescreen.activity;

import android.widget.Toast;

import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.logic.contract.UpdateListener;
import com.renralio.morsescreen.view.UpdateInfoDialog;
import com.renralio.morsescreeno.R;

/**
 * onDownloaded receives the download result and onChecked the check result. The latest-version
 * and check-failed toasts appear only when tag is null, as with the menu's checkUpdate(null).
 */
final class UpdateCheckListener implements UpdateListener {
	final PersonalActivity activity;

	UpdateCheckListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloaded(boolean isSuccess) {
		if (isSuccess) {
			// 安装新版本
			activity.updateChecker.installUpdate();
		}
		else {
			// 提示下载失败
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.update_toast_download_fail_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onChecked(boolean isSuccess, Object tag) {
		if (isSuccess) {
			// 弹出是否更新对话框
			final VersionInfo updateInfo = activity.updateChecker.getUpdateInfo();
			// A successful check that returns no update info shows nothing, even when tag is null.
			if (updateInfo != null) {
				if (updateInfo.isNewVersion()) {
					final UpdateInfoDialog dialog = new UpdateInfoDialog(activity);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setLayoutRes(R.layout.dialog_update);
					dialog.setListener(new UpdateDialogListener(this, dialog));
					dialog.show();
				}
				else if (tag == null) {
					// 弹出当前已经最新版本提示
					Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.update_toast_is_already_new_version_title), Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		}
		else {
			if (tag == null) {
				// 弹出检查失败提示
				Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.update_toast_check_update_fail_title), Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
}
