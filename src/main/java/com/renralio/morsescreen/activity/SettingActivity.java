/*
 * Builds the settings screen: a navigation bar, five switches backed by AppPreferences, two rows
 * that open the password screens, and a vendor-adaptation row that is set up only when the
 * helper's device check passes. Each control gets a listener that holds this activity. The switch
 * listeners save preferences themselves, and refreshSwitchStates copies the stored values back
 * into the switches. Leaving by the back key or the bar button opens PersonalActivity.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.belrovio.xui.ctrl.XUISwitchButtonChangeImage;
import com.renralio.morsescreen.activity.adapter.XiaomiHelper;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

public class SettingActivity extends Activity
{
	private XUINavigationBar navigationBar = null;
	private XUISwitchButtonChangeImage openMorseScreenSwitch = null;
	private RelativeLayout passwordMorseCodeLayout = null;
	private RelativeLayout passwordNumericLayout = null;
	private RelativeLayout adapterLayout = null;
	private TextView adapterText = null;
	private XUISwitchButtonChangeImage effectSoundSwitch = null;
	private XUISwitchButtonChangeImage effectVibrateSwitch = null;
	private XUISwitchButtonChangeImage fullScreenSwitch = null;
	private XUISwitchButtonChangeImage statusBarIconSwitch = null;
	
	/**
	 * Sets each switch from its stored preference. It runs at the end of onCreate, and again when
	 * the status-bar-icon dialog is cancelled; there it turns that switch back on, because the
	 * preference was never cleared.
	 */
	final void refreshSwitchStates()
	{
		openMorseScreenSwitch.setChecked(AppPreferences.isMorseScreenOpen());
		effectSoundSwitch.setChecked(AppPreferences.isEffectSoundOpen());
		effectVibrateSwitch.setChecked(AppPreferences.isEffectVibrateOpen());
		fullScreenSwitch.setChecked(AppPreferences.isFullScreenOpen());
		statusBarIconSwitch.setChecked(AppPreferences.isStatusBarIconOpen());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// 标题条
		{
			navigationBar = (XUINavigationBar) findViewById(R.id.xuinb);
			navigationBar.setMoreVisible(false);
			navigationBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
			navigationBar.setBackIcon(R.drawable.btn_back);
			navigationBar.setTitle(getResources().getString(R.string.setting_title));
			navigationBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
			navigationBar.setTitleSize();
			navigationBar.setListener(new SettingNavigationListener(this));
		}
		
		// 开启莫尔斯密屏
		{
			openMorseScreenSwitch = (XUISwitchButtonChangeImage) findViewById(R.id.xuisbci_open_morse_screen);
			openMorseScreenSwitch.loadBitmaps();
			// Changes to this switch go through MorseScreenSwitchListener, which may leave this
			// screen so a Morse code can be set first.
			openMorseScreenSwitch.setListener(new MorseScreenSwitchListener(this));
		}
		
		// 密屏密码 - 莫尔斯码
		{
			passwordMorseCodeLayout = (RelativeLayout) findViewById(R.id.rl_password_morse_code);
			passwordMorseCodeLayout.setOnClickListener(new SettingPasswordMorseCodeListener(this));
		}
		
		// 密屏密码 - 数字密码
		{
			passwordNumericLayout = (RelativeLayout) findViewById(R.id.rl_password_numeric);
			passwordNumericLayout.setOnClickListener(new SettingPasswordNumericListener(this));
		}

		// 厂商适配
		adapterLayout = (RelativeLayout) findViewById(R.id.rl_adapter);
		adapterText = (TextView) findViewById(R.id.tv_adapter);
		// A helper instance is created with this activity before the static device check and title
		// lookup below use it. The instance itself is not kept.
		new XiaomiHelper(this);
		// When the check fails, no visibility is set and no listener is attached, so the row keeps
		// its layout state and clicks on it do nothing.
		if(XiaomiHelper.isXiaomiDevice())
		{
			adapterLayout.setVisibility(View.VISIBLE);
			String title = XiaomiHelper.getXiaomiSpecialSettingsTitle();
			adapterText.setText(title);
			adapterLayout.setOnClickListener(new SettingAdapterClickListener(this));
		}
		
		// 效果 - 声音反馈
		{
			effectSoundSwitch = (XUISwitchButtonChangeImage) findViewById(R.id.xuisbci_open_effect_sound);
			effectSoundSwitch.loadBitmaps();
			effectSoundSwitch.setListener(new EffectSoundSwitchListener(this));
		}
		
		// 效果 - 震动反馈
		{
			effectVibrateSwitch = (XUISwitchButtonChangeImage) findViewById(R.id.xuisbci_open_effect_vibrate);
			effectVibrateSwitch.loadBitmaps();
			effectVibrateSwitch.setListener(new EffectVibrateSwitchListener(this));
		}
		
		// 全屏幕开启
		{
			fullScreenSwitch = (XUISwitchButtonChangeImage) findViewById(R.id.xuisbci_open_full_screen);
			fullScreenSwitch.loadBitmaps();
			fullScreenSwitch.setListener(new FullScreenSwitchListener(this));
		}
		
		// 状态栏图标
		{
			statusBarIconSwitch = (XUISwitchButtonChangeImage) findViewById(R.id.xuisbci_open_status_bar_icon);
			statusBarIconSwitch.loadBitmaps();
			// Turning this switch off opens a confirmation dialog instead of saving the change at
			// once.
			statusBarIconSwitch.setListener(new StatusBarIconSwitchListener(this));
		}
		
		// This runs after all switches are found, so they show the stored preferences rather than
		// the layout defaults.
		refreshSwitchStates();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		// The back key acts like the bar's back button: it opens PersonalActivity with a
		// left-enter, right-exit slide, finishes this screen and consumes the event.
		if(KeyEvent.KEYCODE_BACK == keyCode)
		{
			Intent intent = new Intent();
			{
				intent.setClass(SettingActivity.this, PersonalActivity.class);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
			SettingActivity.this.finish();
			return true;
		}
		
		// Other keys go to the default handling.
		if(!result)
		{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
}
