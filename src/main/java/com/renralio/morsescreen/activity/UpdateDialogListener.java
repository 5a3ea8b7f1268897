package com.renralio.morsescreen.activity;

import android.widget.Toast;

import com.belrovio.xui.ctrl.ActionListener;
import com.renralio.morsescreen.logic.contract.PatternItem;
import com.renralio.morsescreen.view.UpdateInfoDialog;
import com.renralio.morsescreeno.R;

final class UpdateDialogListener implements ActionListener {
	final UpdateCheckListener activity;
	private final UpdateInfoDialog dialog;

	UpdateDialogListener(UpdateCheckListener activity, UpdateInfoDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm() {
		// 检查下载是否完成
		PatternItem updateInfo = activity.activity.updateChecker.getCurrent();
		// An update that is already downloaded installs at once. Otherwise the download starts.
		// updateInfo is expected non-null because the dialog opens only after a non-null check.
		if (updateInfo.isDone()) {
			activity.activity.updateChecker.end();
		}
		else {
			activity.activity.updateChecker.begin();
		}

		// 关闭对话框
		dialog.dismiss();

		// 弹出等待提示
		Toast toast = Toast.makeText(activity.activity, activity.activity.getResources().getString(R.string.update_toast_wait_title), Toast.LENGTH_SHORT);
		// The wait toast shows in both branches, including an immediate install.
		toast.show();
	}

	@Override
	public final void onCancel() {
		dialog.dismiss();
	}
}
