/*
 * Shows the feedback screen: a navigation bar, an edit field for the message, one for contact
 * details and a send button. Clicks on the send button go to FeedbackSubmitListener, which is
 * given this activity. The back key opens PersonalActivity and closes this screen.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.belrovio.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreeno.R;

/**
 * 反馈 Activity
 */
public class FeedbackActivity extends Activity {

    private XUINavigationBar navBar = null;
    /**
     * The two edit fields have package access rather than private, so other classes in this
     * package that hold this activity, such as the submit listener, can reach them. They stay null
     * until onCreate assigns them.
     */
    EditText contentEdit = null;
    EditText contactEdit = null;
    private Button sendButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        this.navBar = (XUINavigationBar) findViewById(R.id.xuinb);
        this.navBar.setMoreVisible(false);
        this.navBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
        this.navBar.setBackIcon(R.drawable.btn_back);
        this.navBar.setTitle(getResources().getString(R.string.feedback_title));
        this.navBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
        this.navBar.setTitleSize();
        this.navBar.setListener(new FeedbackNavigationListener(FeedbackActivity.this));

        contentEdit = (EditText) findViewById(R.id.et_content);
        contactEdit = (EditText) findViewById(R.id.et_contact);

        this.sendButton = (Button) findViewById(R.id.btn_send);
        this.sendButton.setOnClickListener(new FeedbackSubmitListener(FeedbackActivity.this));
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back returns to PersonalActivity by starting it explicitly with the slide animation and
        // finishing this screen. Returning true keeps the default back handling from also running.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 返回
            Intent intent = new Intent();
            intent.setClass(FeedbackActivity.this, PersonalActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
            FeedbackActivity.this.finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
