/*
 * A drawer menu click closes the drawer, then either shows a no-network toast or starts an update
 * check through updateChecker.
 */
package com.renralio.morsescreen.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreeno.R;

final class PersonalNetworkClickListener implements View.OnClickListener {
	final PersonalActivity activity;

	PersonalNetworkClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 关闭侧边菜单
		activity.drawerLayout.closeDrawer(Gravity.END);

		// 检查网络是否可用
		if (!StatisticsHelper.isNetworkAvailable()) {
			// 网络不可用
			Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.network_not_connect_title), Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			// 检查新版本，并提示用户是否更新
			activity.updateChecker.checkUpdate(null);
		}
	}
}
