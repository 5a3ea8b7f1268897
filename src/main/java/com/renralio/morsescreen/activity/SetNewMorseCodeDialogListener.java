/*
 * Listener for the dialog that MorseCodeSetListener.onCleared shows when no Morse code is stored.
 * Confirm and cancel both only dismiss it, so neither changes the step or the counters.
 */
package com.renralio.morsescreen.activity;

import com.belrovio.xui.ctrl.ActionDialog;
import com.belrovio.xui.ctrl.ActionListener;

final class SetNewMorseCodeDialogListener implements ActionListener {
	final MorseCodeSetListener setListener;
	private final ActionDialog dialog;

	SetNewMorseCodeDialogListener(MorseCodeSetListener setListener, ActionDialog dialog) {
		this.setListener = setListener;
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
