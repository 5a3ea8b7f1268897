/*
 * Shows a settings helper screen under a titled navigation bar. When XiaomiHelper.isXiaomi is
 * true, it inflates a layout with two buttons: one opens the system app-details screen and one
 * opens the vendor permission editor, and both use one shared XiaomiHelper. Leaving the screen, by
 * the back key or the bar's back icon, starts PasswordMorseCodeActivity while
 * AppPreferences.needGuidePassword is true and SettingActivity otherwise, then finishes this
 * activity.
 */
package com.renralio.morsescreen.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

public class AdapterActivity extends Activity {

	private XUINavigationBar navigationBar = null;
	private Button floatingWindowButton = null;
	private Button autoStartButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before the branch so both button listeners share one helper bound to this
		// activity.
		final XiaomiHelper xiaomiHelper = new XiaomiHelper(this);
		if (XiaomiHelper.isXiaomi()) {
			setContentView(R.layout.activity_adapter_xiao_mi);
			this.floatingWindowButton = (Button) findViewById(R.id.btn_floating_window);
			this.floatingWindowButton.setOnClickListener(new OpenAppDetailsListener(this, xiaomiHelper));
			this.autoStartButton = (Button) findViewById(R.id.btn_auto_start);
			this.autoStartButton.setOnClickListener(new OpenPermissionEditorListener(this, xiaomiHelper));
		}
		this.navigationBar = (XUINavigationBar) findViewById(R.id.xuinb);
		this.navigationBar.setMoreVisible(false);
		this.navigationBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
		this.navigationBar.setBackIcon(R.drawable.btn_back);
		this.navigationBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
		// The title comes from XiaomiHelper and is null when the manufacturer check fails.
		this.navigationBar.setTitle(XiaomiHelper.getXiaomiSpecialSettingsTitle());
		this.navigationBar.setTitleSize();
		this.navigationBar.setListener(new BackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key but back keeps the default handling.
		if (KeyEvent.KEYCODE_BACK != keyCode) {
			return super.onKeyDown(keyCode, event);
		}
		// Same redirect as BackClickListener.onBack, so the key and the bar's back icon lead to
		// the same screen.
		Intent intent = new Intent();
		intent.setClass(this, AppPreferences.needGuidePassword() ? PasswordMorseCodeActivity.class : SettingActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
		finish();
		// Returning true consumes the key, so the default back handling does not run after the
		// redirect.
		return true;
	}
}
