/*
 * Handles the update dialog that UpdateCheckListener opens. Confirm installs an update that is
 * already downloaded or else starts the download, then dismisses the dialog and shows a wait
 * toast. Cancel only dismisses the dialog.
 */
package com.renralio.morsescreen.activity;

import android.widget.Toast;

import com.belrovio.xui.ctrl.ActionListener;
import com.renralio.morsescreen.logic.contract.VersionInfo;
import com.renralio.morsescreen.view.UpdateInfoDialog;
import com.renralio.morsescreeno.R;

final class UpdateDialogListener implements ActionListener {
	final UpdateCheckListener checkListener;
	private final UpdateInfoDialog dialog;

	UpdateDialogListener(UpdateCheckListener checkListener, UpdateInfoDialog dialog) {
		this.checkListener = checkListener;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm() {
		// 检查下载是否完成
		VersionInfo updateInfo = checkListener.activity.updateChecker.getUpdateInfo();
		// A finished download is installed straight away. Otherwise downloadUpdate runs, and
		// UpdateCheckListener.onDownloaded installs the update once the download succeeds.
		if (updateInfo.isDownloaded()) {
			checkListener.activity.updateChecker.installUpdate();
		}
		else {
			checkListener.activity.updateChecker.downloadUpdate();
		}

		// 关闭对话框
		dialog.dismiss();

		// 弹出等待提示
		Toast toast = Toast.makeText(checkListener.activity, checkListener.activity.getResources().getString(R.string.update_toast_wait_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onCancel() {
		dialog.dismiss();
	}
}
