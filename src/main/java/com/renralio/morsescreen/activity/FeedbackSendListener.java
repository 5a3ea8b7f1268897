/*
 * Handles the result of sending feedback. Whatever isSuccess says, it returns from the feedback
 * activity to PersonalActivity with the left-enter/right-exit animation and finishes it, then
 * shows a short toast whose text depends on whether the send succeeded. Only onPayload acts;
 * onDownloaded is empty, and the source and data it receives are not read.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belrovio.callback.PayloadListener;
import com.renralio.morsescreeno.R;

final class FeedbackSendListener implements PayloadListener {
	/**
	 * Used only for its feedbackActivity, which starts the next screen and also supplies the
	 * toast's context and strings.
	 */
	final FeedbackSubmitListener submitListener;

	FeedbackSendListener(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void onDownloaded(boolean isSuccess) {
	}

	@Override
	public final void onPayload(Object source, byte[] data, boolean isSuccess) {
		// 返回主页面
		Intent intent = new Intent();
		intent.setClass(submitListener.feedbackActivity, PersonalActivity.class);
		submitListener.feedbackActivity.startActivity(intent);
		submitListener.feedbackActivity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		submitListener.feedbackActivity.finish();

		// 提示反馈发送结果
		if (isSuccess) {
			Toast toast = Toast.makeText(submitListener.feedbackActivity, submitListener.feedbackActivity.getResources().getString(R.string.feedback_toast_send_seccess_title), Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			Toast toast = Toast.makeText(submitListener.feedbackActivity, submitListener.feedbackActivity.getResources().getString(R.string.feedback_toast_send_fail_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
