/*
 * A click in GuideActivity opens AdapterActivity when XiaomiHelper.isXiaomiDevice() is true and
 * PasswordMorseCodeActivity otherwise, then finishes the guide.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;
import android.view.View;

import com.renralio.morsescreen.activity.adapter.AdapterActivity;
import com.renralio.morsescreen.activity.adapter.XiaomiHelper;
import com.renralio.morsescreeno.R;

final class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The helper is built with the activity before the static isXiaomiDevice() check below,
		// and the instance is not kept.
		new XiaomiHelper(activity);
		Intent intent = new Intent();
		intent.setClass(activity, XiaomiHelper.isXiaomiDevice() ? AdapterActivity.class : PasswordMorseCodeActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.appear_anim, R.anim.dismiss_anim);
		activity.finish();
	}
}
