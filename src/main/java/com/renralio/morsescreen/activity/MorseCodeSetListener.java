/*
 * Drives PasswordMorseCodeActivity while a new Morse code is entered and confirmed, and updates
 * the activity's matchNewCount and resetNewCount counters that end up in the report.
 * onToggled(true) moves to the repeat step. onToggled(false) and onCleared fall back to the set
 * step that GestureHandler.hasMorseCode() selects and show an error toast, or a dialog when
 * onCleared finds no stored code. A non-null sequence in onSequenceChanged is stored, the Morse
 * screen is enabled, the activity is replaced by the next screen, and the counters, including
 * matchOldCount from MorseCodeMatchListener, are reported.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.HttpClient;
import com.belrovio.xui.ctrl.ActionDialog;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreen.view.MorseCodeSetCallback;
import com.renralio.morsescreeno.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MorseCodeSetListener implements MorseCodeSetCallback {
	final PasswordMorseCodeActivity activity;

	MorseCodeSetListener(PasswordMorseCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCleared() {
		// The step shown, and whether a toast or a dialog follows, depends on whether
		// GestureHandler already holds a code. Every clear counts in matchNewCount.
		GestureHandler gestureHandler = (GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class);
		activity.showStep(gestureHandler.hasMorseCode() ? PasswordMorseCodeActivity.STEP_SET_NEW_MORSE_CODE : PasswordMorseCodeActivity.STEP_NO_SET_MORSE_CODE);
		activity.matchNewCount++;

		// 根据当前状态进行处理
		if (gestureHandler.hasMorseCode()) {
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_morse_code_toast_set_morse_code_error_title), Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			// Reached only when no code is stored. SetNewMorseCodeDialogListener just dismisses
			// it, and setCanceledOnTouchOutside(true) also lets a tap outside close it.
			ActionDialog dialog = new ActionDialog(activity);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setLayoutRes(R.layout.dialog_password_morse_code_set_new);
			dialog.setListener(new SetNewMorseCodeDialogListener(this, dialog));
			dialog.show();
		}
	}

	@Override
	public final void onSequenceChanged(List sequence) {
		// A null sequence is ignored: nothing is stored, counted, reported or shown.
		if (sequence != null) {
			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			GestureHandler gestureHandler = (GestureHandler) serviceLocator.get(GestureHandler.class);
			// Read before setSequence, so already_set reports the state before this save, for
			// example "0" on the very first setup.
			boolean hasMorseCode = gestureHandler.hasMorseCode();
			gestureHandler.setSequence(sequence);
			// Called on every save, so storing a code also enables the Morse screen.
			MorseScreenServiceManager.enableMorseScreen();

			// 跳转到设置页面或数字密码页面
			NumericPassword numericPassword = (NumericPassword) serviceLocator.get(NumericPassword.class);
			Intent intent = new Intent();
			// Goes to SettingActivity only if a numeric password is also set. Otherwise the
			// numeric password is set next.
			intent.setClass(activity, numericPassword.hasPassword() ? SettingActivity.class : PasswordNumericActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
			activity.finish();

			// 增加确认新密码次数
			activity.matchNewCount++;

			// 上报设置摩尔斯码
			HttpClient httpClient = (HttpClient) ModuleRegistry.getInstance().get(HttpClient.class);
			// matchNewCount was just incremented, so match_new_count includes this save.
			Map map = new HashMap();
			// Example: changing an existing code after one failed and one passed match, one reset,
			// one earlier clear and a 5-element sequence sends already_set 1, match_old_count 2,
			// reset_new_count 1, match_new_count 2, morse_code_count 5.
			map.put("already_set", hasMorseCode ? "1" : "0");
			map.put("match_old_count", String.valueOf(activity.matchOldCount));
			map.put("reset_new_count", String.valueOf(activity.resetNewCount));
			map.put("match_new_count", String.valueOf(activity.matchNewCount));
			map.put("morse_code_count", String.valueOf(sequence.size()));
			StatisticsHelper.addCommonParams(map);
			// Nothing here waits on or checks the report's result; the success toast follows at
			// once.
			httpClient.report("http://www.app-stats.example/statistics/action_password_morse_code", map, null);

			// 显示设置密码成功提示
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_morse_code_toast_set_morse_code_success_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onToggled(boolean active) {
		// true moves to the confirm-again step with no toast. false restores the same set step as
		// onCleared and shows the invalid-code toast.
		if (active) {
			activity.showStep(PasswordMorseCodeActivity.STEP_SET_NEW_MORSE_CODE_REPEAT);
		}
		else {
			GestureHandler gestureHandler = (GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class);
			activity.showStep(gestureHandler.hasMorseCode() ? PasswordMorseCodeActivity.STEP_SET_NEW_MORSE_CODE : PasswordMorseCodeActivity.STEP_NO_SET_MORSE_CODE);

			// 显示摩尔斯码无效的提示
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.password_morse_code_toast_invalid_morse_code_title), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public final void onReset() {
		// Each reset counts in resetNewCount.
		activity.resetNewCount++;
	}
}
