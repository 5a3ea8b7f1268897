/*
 * Shows the about screen: a navigation bar set up from resources and a line with the app version
 * filled into a format string. Pressing the back key opens PersonalActivity and closes this
 * screen.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.statistics.AppInfo;
import com.renralio.morsescreeno.R;

/**
 * 关于 Activity
 */
public class AboutActivity extends Activity {

    private XUINavigationBar navBar = null;
    private TextView versionText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        this.navBar = (XUINavigationBar) findViewById(R.id.xuinb);
        this.navBar.setMoreVisible(false);
        this.navBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
        this.navBar.setBackIcon(R.drawable.btn_back);
        this.navBar.setTitle(getResources().getString(R.string.about_title));
        this.navBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
        this.navBar.setTitleSize();
        this.navBar.setListener(new AboutNavigationListener(AboutActivity.this));

        this.versionText = (TextView) findViewById(R.id.tv_version);
        String versionName = AppInfo.getVersionName();
        // The resource string is the format and the version name is its argument. For example, a
        // format such as "Version %s" with version name 1.2 yields "Version 1.2".
        String version = String.format(getResources().getString(R.string.about_version_title), versionName);
        this.versionText.setText(version);
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is handled here instead of by the default. PersonalActivity is started explicitly,
        // the slide animation is applied and this activity finishes. Returning true consumes the
        // key so the framework does not act on it again.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 返回
            Intent intent = new Intent();
            intent.setClass(AboutActivity.this, PersonalActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
            AboutActivity.this.finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
