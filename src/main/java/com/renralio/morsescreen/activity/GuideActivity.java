/*
 * Shows the first-run guide as a three-page pager. The first two pages come from layout resources,
 * and the third is inflated here so its go button can get a GuideClickListener.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belrovio.xui.ctrl.XUIViewPager;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

public class GuideActivity extends Activity {

    private XUIViewPager viewPager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // The guide flag is cleared as soon as the screen is created, before any page is seen, and
        // not when the user taps go.
        AppPreferences.disableGuide(); // 禁用指引

        this.viewPager = (XUIViewPager) findViewById(R.id.xuivp);
        this.viewPager.setDotDrawables();
        this.viewPager.addPageResource(R.layout.activity_guide_page1);
        this.viewPager.addPageResource(R.layout.activity_guide_page2);
        // add 3th page
        View thirdView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.activity_guide_page3, null);
        if (null != thirdView) {
            Button navBtn = (Button) thirdView.findViewById(R.id.btn_go);
            if (null != navBtn) {
                navBtn.setOnClickListener(new GuideClickListener(GuideActivity.this));
            }
            this.viewPager.addPage(thirdView);
        }
        // setupPager comes last, after all three pages are added, so it sees the full page list.
        this.viewPager.setupPager();
    }
}
