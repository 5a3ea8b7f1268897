/*
 * Lets the user set or check the Morse code password on top of the current wallpaper. A match view
 * and a set view share one screen, and showStep chooses which of them is visible and which prompt
 * is shown. The first step depends on whether a Morse code is already stored. showStep, the step
 * constants and the counters have package access, so listener objects handed this activity can
 * reach them. Matching runs between onResume and onPause, a screen-state listener lives from
 * onCreate to onDestroy, and a launch extra of need_set_new opens a dialog over the first step.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.ScreenStateMonitor;
import com.belrovio.callback.ScreenStateListener;
import com.belrovio.xui.ctrl.ActionDialog;
import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.view.ViewPasswordMorseCodeMatch;
import com.renralio.morsescreen.view.ViewPasswordMorseCodeSet;
import com.renralio.morsescreeno.R;

/**
 * 摩斯密码 Activity
 */
public class PasswordMorseCodeActivity extends Activity {

    private XUINavigationBar navBar = null;
    private View wallpaperView = null;
    private TextView descriptionView = null;
    private ViewPasswordMorseCodeMatch matchView = null;
    private ViewPasswordMorseCodeSet setView = null;

    private ScreenStateMonitor screenStateMonitor = null;
    private ScreenStateListener screenOffListener = null;

    /**
     * The four steps are 0x1000 to 0x1003. showStep acts only on these values and leaves the
     * screen as it is for any other value.
     */
    final static int STEP_MATCH_BASE = 0x1000;
    final static int STEP_NO_SET_MORSE_CODE = STEP_MATCH_BASE;
    final static int STEP_ALREADY_SET_MORSE_CODE = STEP_MATCH_BASE + 0x01;
    final static int STEP_SET_NEW_MORSE_CODE = STEP_MATCH_BASE + 0x02;
    final static int STEP_SET_NEW_MORSE_CODE_REPEAT = STEP_MATCH_BASE + 0x03;

    /**
     * Counts that the statistics report sends when a code is saved.
     */
    int matchOldCount = 0;
    int resetNewCount = 0;
    int matchNewCount = 0;

    /**
     * Only STEP_ALREADY_SET_MORSE_CODE shows the match view; the other three steps show the set
     * view and differ only in prompt text. Example: with a stored code, onCreate passes 0x1001,
     * which hides the set view.
     */
    final void showStep(int step) {
        switch (step) {
            case STEP_NO_SET_MORSE_CODE:
                this.descriptionView.setText(getResources().getString(R.string.password_morse_code_no_set_morse_code_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
            case STEP_ALREADY_SET_MORSE_CODE:
                this.descriptionView.setText(getResources().getString(R.string.password_morse_code_already_set_morse_code_title));
                this.matchView.setVisibility(View.VISIBLE);
                this.setView.setVisibility(View.GONE);
                break;
            case STEP_SET_NEW_MORSE_CODE:
                this.descriptionView.setText(getResources().getString(R.string.password_morse_code_set_new_morse_code_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
            case STEP_SET_NEW_MORSE_CODE_REPEAT:
                this.descriptionView.setText(getResources().getString(R.string.password_morse_code_set_new_morse_code_repeat_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_morse_code);

        // The password guide flag is cleared every time this screen opens, before any code is set.
        AppPreferences.disableGuidePassword();

        this.navBar = (XUINavigationBar) findViewById(R.id.xuinb);
        this.navBar.setMoreVisible(false);
        this.navBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
        this.navBar.setBackIcon(R.drawable.btn_back);
        this.navBar.setTitle(getResources().getString(R.string.password_morse_code_title));
        this.navBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
        this.navBar.setTitleSize();
        this.navBar.setListener(new PasswordMorseCodeNavListener(PasswordMorseCodeActivity.this));

        this.wallpaperView = findViewById(R.id.v_wallpaper);
        // The wallpaper shown behind the views is the one the registry names as current.
        WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(WallpaperRegistry.class);
        WallpaperInfo wallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry.getCurrent());
        // With no wallpaper info for the current name, the wallpaper view keeps its layout background.
        if (null != wallpaperInfo) {
            this.wallpaperView.setBackgroundDrawable(wallpaperInfo.getWallpaper());
        }

        this.descriptionView = (TextView) findViewById(R.id.tv_description);

        this.matchView = (ViewPasswordMorseCodeMatch) findViewById(R.id.vpmcm);
        this.matchView.setCallback(new MorseCodeMatchListener(PasswordMorseCodeActivity.this));
        // The match view and the set view both get the effect the registry names as current,
        // looked up once for each view.
        EffectRegistry effectRegistry = (EffectRegistry) ServiceLocator.getInstance().get(EffectRegistry.class);
        this.matchView.setEffect(effectRegistry.getItemByName(effectRegistry.getCurrent()));

        this.setView = (ViewPasswordMorseCodeSet) findViewById(R.id.vmcs);
        this.setView.setCallback(new MorseCodeSetListener(PasswordMorseCodeActivity.this));
        this.setView.setEffect(effectRegistry.getItemByName(effectRegistry.getCurrent()));

        // The exit listener is added here and removed in onDestroy. Removal needs the same
        // instance, which is why it is kept in screenOffListener.
        this.screenStateMonitor = (ScreenStateMonitor) ModuleRegistry.getInstance().get(ScreenStateMonitor.class);
        this.screenOffListener = new MorseCodeExitListener(PasswordMorseCodeActivity.this);
        this.screenStateMonitor.addListener(this.screenOffListener);
        this.screenStateMonitor.isPaused();

        GestureHandler pwdControl = (GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class);
        boolean isSet = pwdControl.hasMorseCode(); // 已经设置过摩斯密码了
        int step;
        if (isSet) {
            step = STEP_ALREADY_SET_MORSE_CODE;
        } else {
            step = STEP_NO_SET_MORSE_CODE;
        }
        showStep(step);

        // A launch extra password_morse_code equal to need_set_new opens a dialog on top of the
        // chosen step. isEmpty is checked first, so a missing (null) extra never reaches equals.
        Intent oldIntent = getIntent();
        if (null != oldIntent) {
            String fromType = oldIntent.getStringExtra("password_morse_code");
            if (!TextUtils.isEmpty(fromType) && fromType.equals("need_set_new")) {
                ActionDialog ad = new ActionDialog(PasswordMorseCodeActivity.this);
                // Touching outside the dialog closes it. Its actions go to
                // MorseCodeDialogListener, which receives both this activity and the dialog.
                ad.setCanceledOnTouchOutside(true);
                ad.setLayoutRes(R.layout.dialog_password_morse_code_need_set_new);
                ad.setListener(new MorseCodeDialogListener(PasswordMorseCodeActivity.this, ad));
                ad.show();
            }
        }
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matching is cancelled here as well as in onPause. The screen listener is removed so the
        // monitor no longer calls into this finished activity.
        this.matchView.cancelMatch();
        this.screenStateMonitor.removeListener(this.screenOffListener);
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back leads to SettingActivity, not to the previous screen. SettingActivity is started
        // explicitly with the slide animation, this screen finishes, and true consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 返回
            Intent intent = new Intent();
            intent.setClass(PasswordMorseCodeActivity.this, SettingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
            PasswordMorseCodeActivity.this.finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 暂停Activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Matching stops whenever the screen leaves the foreground and restarts in onResume, so it
        // runs only while the screen is visible.
        this.matchView.cancelMatch();
    }

    /**
     * 继续Activiry
     */
    @Override
    protected void onResume() {
        super.onResume();
        // startMatching runs on every resume, including the first one after onCreate, even when
        // the set view is the visible one.
        this.matchView.startMatching();
    }
}
