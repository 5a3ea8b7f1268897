/*
 * Both the confirm and the cancel action of this ActionDialog only dismiss it; neither changes any
 * state of PasswordMorseCodeActivity.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.ActionDialog;
import com.belrovio.xui.ctrl.ActionListener;

final class MorseCodeDialogListener implements ActionListener {
	final PasswordMorseCodeActivity activity;
	private final ActionDialog dialog;

	MorseCodeDialogListener(PasswordMorseCodeActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onCancel() {
		dialog.dismiss();
	}

	@Override
	public final void onConfirm() {
		dialog.dismiss();
	}
}
