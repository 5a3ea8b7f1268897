/*
 * Lets the user set or check the numeric password on top of the current wallpaper. showStep
 * switches between a match view and a set view and picks the prompt, and the first step depends on
 * whether a numeric password is stored. The step constants, counters and showStep have package
 * access, so the listener objects handed this activity can reach them. The back key opens
 * SettingActivity and closes this screen.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.NumericPassword;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.view.ViewPasswordNumericMatch;
import com.renralio.morsescreen.view.ViewPasswordNumericSet;
import com.renralio.morsescreeno.R;

/**
 * 数字密码 Activity
 */
public class PasswordNumericActivity extends Activity {

    private XUINavigationBar navBar = null;
    private View wallpaperView = null;
    private TextView descriptionView = null;
    private ViewPasswordNumericMatch matchView = null;
    private ViewPasswordNumericSet setView = null;

    /**
     * Steps run from 0x1000 to 0x1003. Any other value passed to showStep leaves the views and the
     * prompt unchanged.
     */
    final static int STEP_MATCH_BASE = 0x1000;
    final static int STEP_NO_SET_NUMERIC = STEP_MATCH_BASE;
    final static int STEP_ALREADY_SET_NUMERIC = STEP_MATCH_BASE + 0x01;
    final static int STEP_SET_NEW_NUMERIC = STEP_MATCH_BASE + 0x02;
    final static int STEP_SET_NEW_NUMERIC_REPEAT = STEP_MATCH_BASE + 0x03;

    /**
     * These counters have package access and start at zero for each instance of this activity. No
     * code in this class changes them.
     */
    int matchOldCount = 0;
    int resetNewCount = 0;
    /**
     * Counts that the statistics report sends when a code is saved.
     */
    int matchNewCount = 0;

    /**
     * Only STEP_ALREADY_SET_NUMERIC shows the match view; the other three steps show the set view
     * with different prompts. Example: with no stored password, onCreate passes 0x1000, so the set
     * view appears with the no-password prompt.
     */
    final void showStep(int step) {
        switch (step) {
            case STEP_NO_SET_NUMERIC:
                this.descriptionView.setText(getResources().getString(R.string.password_numeric_no_set_password_numeric_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
            case STEP_ALREADY_SET_NUMERIC:
                this.descriptionView.setText(getResources().getString(R.string.password_numeric_already_set_password_numeric_title));
                this.matchView.setVisibility(View.VISIBLE);
                this.setView.setVisibility(View.GONE);
                break;
            case STEP_SET_NEW_NUMERIC:
                this.descriptionView.setText(getResources().getString(R.string.password_numeric_set_new_password_numeric_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
            case STEP_SET_NEW_NUMERIC_REPEAT:
                this.descriptionView.setText(getResources().getString(R.string.password_numeric_set_new_password_numeric_repeat_title));
                this.matchView.setVisibility(View.GONE);
                this.setView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_numeric);

        this.navBar = (XUINavigationBar) findViewById(R.id.xuinb);
        this.navBar.setMoreVisible(false);
        this.navBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
        this.navBar.setBackIcon(R.drawable.btn_back);
        this.navBar.setTitle(getResources().getString(R.string.password_numeric_title));
        this.navBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
        this.navBar.setTitleSize();
        this.navBar.setListener(new PasswordNumericNavListener(PasswordNumericActivity.this));

        this.wallpaperView = findViewById(R.id.v_wallpaper);
        // The background is taken from the wallpaper the registry names as current.
        WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(WallpaperRegistry.class);
        WallpaperInfo wallpaperInfo = wallpaperRegistry.getItemByName(wallpaperRegistry.getCurrent());
        // With no wallpaper info for the current name, the wallpaper view keeps its layout background.
        if (null != wallpaperInfo) {
            this.wallpaperView.setBackgroundDrawable(wallpaperInfo.getWallpaper());
        }

        this.descriptionView = (TextView) findViewById(R.id.tv_description);

        // Unlike the Morse code screen, neither view is given an effect, and no matching is
        // started or cancelled around pause and resume.
        this.matchView = (ViewPasswordNumericMatch) findViewById(R.id.vpnm);
        this.matchView.setCallback(new NumericMatchListener(PasswordNumericActivity.this));

        this.setView = (ViewPasswordNumericSet) findViewById(R.id.vpns);
        this.setView.setCallback(new NumericSetListener(PasswordNumericActivity.this));

        // The first step depends only on whether a numeric password is stored. This screen reads
        // no launch extras.
        NumericPassword numericPassword = (NumericPassword) ServiceLocator.getInstance().get(NumericPassword.class);
        boolean isSet = numericPassword.hasPassword(); // 已经设置过数字密码了
        int step;
        if (isSet) {
            step = STEP_ALREADY_SET_NUMERIC;
        } else {
            step = STEP_NO_SET_NUMERIC;
        }
        showStep(step);
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back leads to SettingActivity, not to whatever screen opened this one. SettingActivity
        // is started explicitly with the slide animation, this screen finishes, and true consumes
        // the key so the default back handling does not run.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 返回
            Intent intent = new Intent();
            intent.setClass(PasswordNumericActivity.this, SettingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
            PasswordNumericActivity.this.finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
