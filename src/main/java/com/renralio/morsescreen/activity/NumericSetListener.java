/*
 * Drives PasswordNumericActivity while a new numeric password is entered and confirmed, and
 * updates the activity's matchNewCount and resetNewCount counters. onToggled(true) moves to the
 * repeat step. onToggled(false) and onCleared fall back to the set step that
 * NumericPassword.hasPassword() selects and show an error toast. A non-null sequence in
 * onSequenceChanged is saved through NumericPassword, the activity is replaced by SettingActivity,
 * and the counters, including matchOldCount from NumericMatchListener, are reported.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreen.view.NumericSetCallback;
import com.renralio.morsescreeno.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NumericSetListener implements NumericSetCallback {
	final PasswordNumericActivity activity;

	NumericSetListener(PasswordNumericActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCleared() {
		// The step shown depends on whether a numeric password already exists. Every clear counts
		// in matchNewCount and shows the error toast.
		NumericPassword numericPassword = (NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class);
		activity.showStep(numericPassword.hasPassword() ? PasswordNumericActivity.STEP_SET_NEW_NUMERIC : PasswordNumericActivity.STEP_NO_SET_NUMERIC);
		activity.matchNewCount++;
		Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_set_password_numeric_error_title), Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void onSequenceChanged(List sequence) {
		// A null sequence is ignored: nothing is saved, counted, reported or shown.
		if (sequence != null) {
			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			NumericPassword numericPassword = (NumericPassword) serviceLocator.get(NumericPassword.class);
			// Read before setPassword, so already_set reports the state before this save.
			boolean isReady = numericPassword.hasPassword();
			numericPassword.setPassword(sequence);

			// 跳转到设置页面
			Intent intent = new Intent();
			// Unlike the Morse code flow, a saved numeric password always leads to
			// SettingActivity.
			intent.setClass(activity, SettingActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
			activity.finish();

			// 增加确认新密码次数
			activity.matchNewCount++;

			// 上报设置数字密码
			HttpClient httpClient = (HttpClient) ModuleRegistry.getInstance().get(HttpClient.class);
			// matchNewCount was just incremented, so match_new_count includes this save. No sequence
			// length is sent here.
			Map map = new HashMap();
			// Example: a first setup after two clears sends already_set 0, match_old_count 0,
			// reset_new_count 0, match_new_count 3.
			map.put("already_set", isReady ? "1" : "0");
			map.put("match_old_count", String.valueOf(activity.matchOldCount));
			map.put("reset_new_count", String.valueOf(activity.resetNewCount));
			map.put("match_new_count", String.valueOf(activity.matchNewCount));
			StatisticsHelper.addCommonParams(map);
			httpClient.report("http://www.app-stats.example/statistics/action_password_numeric", map, null);

			// 显示设置密码成功提示
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_set_password_numeric_success_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onToggled(boolean active) {
		// true moves to the confirm-again step with no toast. false restores the same set step as
		// onCleared and shows the invalid-password toast.
		if (active) {
			activity.showStep(PasswordNumericActivity.STEP_SET_NEW_NUMERIC_REPEAT);
		}
		else {
			NumericPassword numericPassword = (NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class);
			activity.showStep(numericPassword.hasPassword() ? PasswordNumericActivity.STEP_SET_NEW_NUMERIC : PasswordNumericActivity.STEP_NO_SET_NUMERIC);

			// 显示数字密码无效的提示
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_numeric_toast_invalid_password_numeric_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onReset() {
		// Each reset counts in resetNewCount.
		activity.resetNewCount++;
	}
}
