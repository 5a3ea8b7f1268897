/*
 * Runs the personalization screen: a two-tab bar switches a two-page pager between a wallpaper
 * grid filled from the wallpaper registry and an effect list filled from the effect registry. The
 * screen also holds setting, update, feedback and about items and a drawer that the menu key
 * opens. Taps, selections, tab changes and page changes go to listener objects that are each
 * handed this activity. A result for request code 1 copies the picked image to a local file, makes
 * it the current wallpaper, saves the registry, rebuilds the Morse screen when it is on and
 * refreshes the grid. The update listener lives from onCreate to onDestroy, and onCreate also
 * starts an automatic update check at most once per day of the month once a Morse code exists.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrovio.util.AndroidInfo;
import com.belrovio.xui.ctrl.XUINavigationBar;
import com.belrovio.xui.ctrl.XUITabBar;
import com.belrovio.xui.ctrl.XUIViewPager;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.logic.contract.UpdateListener;
import com.renralio.morsescreen.logic.contract.UpdateChecker;
import com.renralio.morsescreen.statistics.AppInfo;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.statistics.StatisticsHelper;
import com.renralio.morsescreen.view.GridViewPersonal;
import com.renralio.morsescreen.view.ListViewPersonal;
import com.renralio.morsescreeno.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 个人 Activity
 */
public class PersonalActivity extends Activity {

    /**
     * drawerLayout, tabBar, viewPager and updateChecker have package access, so classes in this
     * package that hold this activity, such as its listeners, can reach them.
     */
    DrawerLayout drawerLayout;
    private XUINavigationBar navBar = null;
    XUITabBar tabBar = null;
    XUIViewPager viewPager = null;
    private GridViewPersonal gridView = null;
    private ListViewPersonal listView = null;
    private RelativeLayout settingItem = null;
    private RelativeLayout updateItem = null;
    private RelativeLayout feedbackItem = null;
    private RelativeLayout aboutItem = null;

    UpdateChecker updateChecker = null;
    private UpdateListener updateListener = null;

    /**
     * 复制本地墙纸文件
     */
    private static String copyWallpaperFile(String wallpaperFilePath) {
        // Returns the copy's path (the SD card directory plus /local_wallpaper) when the copy
        // finishes, the source path when opening, reading or writing throws, and null for a null
        // or empty input. Each pick overwrites the same target file, deleting any earlier copy
        // first.
        String finalName = null;
        if (!TextUtils.isEmpty(wallpaperFilePath)) {
            String targetFilePath = AppInfo.getSdCardDirectory() + "/local_wallpaper";
            File localFile = new File(targetFilePath);
            if (localFile.exists()) {
                localFile.delete();
            }

            int byteRead;
            // Both streams are closed on every path.
            try (FileInputStream fis = new FileInputStream(wallpaperFilePath);
                    FileOutputStream fos = new FileOutputStream(targetFilePath)) {
                // The loop copies in chunks of AndroidInfo.bufferSize bytes and writes only the
                // count each read returns, so a short last chunk is not padded. read returns -1 at
                // end of file, which ends the loop.
                byte[] buffer = new byte[AndroidInfo.bufferSize];
                while ((byteRead = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteRead);
                }
                finalName = targetFilePath;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the original path is returned, so the caller can still use the picked
                // file.
                finalName = wallpaperFilePath;
            }
        }
        return finalName;
    }

    /**
     * 刷新墙纸
     */
    private void refreshWallpapers() {
        // The grid is rebuilt from scratch on each call; clearing first keeps a second call from
        // duplicating tiles.
        this.gridView.clearItems();

        WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(WallpaperRegistry.class);
        // The list is loaded again only when the current wallpaper was missing and has been reset,
        // so repeated refreshes reuse the loaded list.
        boolean currentReset = wallpaperRegistry.resetMissingCurrent();
        if (currentReset) {
            wallpaperRegistry.loadItems();
        }
        int count = wallpaperRegistry.getCount();
        for (int i = 0; i < count; ++i) {
            WallpaperInfo wallpaperInfo = wallpaperRegistry.getItem(i);
            if (null != wallpaperInfo) {
                // Each tile keeps its WallpaperInfo as payload, so a selection listener can read
                // it back.
                this.gridView.addItem(wallpaperInfo.getThumbnail(), wallpaperInfo.getDescription(), wallpaperInfo);

                String current = wallpaperRegistry.getCurrent();
                // Marks the tile of the current wallpaper as selected. Grid index i equals the
                // registry index only while no item is null.
                if (current.equals(wallpaperInfo.getName())) {
                    this.gridView.selectItem(i);
                }
            }
        }
        // The add tile is always appended last and carries no wallpaper info.
        this.gridView.addItem(getResources().getDrawable(R.drawable.personal_grid_item_add_bg), getResources().getString(R.string.personal_wallpaper_item_add_description), null);
        // With n wallpaper tiles the add tile sits at index n, so getItemCount() - 1 is its index.
        // For example, three wallpapers put it at index 3.
        this.gridView.selectItem(this.gridView.getItemCount() - 1);

        // A rebuild happens here only when this call reloaded the list and the screen is
        // enabled.
        if (currentReset && AppPreferences.isMorseScreenOpen()) { // 需要重建
            MorseScreenServiceManager.rebuildMorseScreen();
        }
    }

    /**
     * 点击选定
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled. Any other result, including a
        // cancellation, leaves the wallpaper unchanged.
        if ((Activity.RESULT_OK == resultCode) && (1 == requestCode)) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // The picked URI is resolved through MediaStore to the file path in its DATA column,
            // read from the first row.
            Cursor actualImageCursor = managedQuery(uri, proj, null, null, null);
            int actualImageColumnIndex = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualImageCursor.moveToFirst();
            String wallpaperFilePath = actualImageCursor.getString(actualImageColumnIndex);
            if (!TextUtils.isEmpty(wallpaperFilePath)) {
                // The file is copied first, so the registry stores the copy's path, or the source
                // path if copying failed.
                String finalFilePath = copyWallpaperFile(wallpaperFilePath);
                WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) ServiceLocator.getInstance().get(WallpaperRegistry.class);
                String description = getResources().getString(R.string.personal_wallpaper_item_local_description);
                wallpaperRegistry.setLocalWallpaper(finalFilePath, description);
                // setCurrent runs before save, so the saved state names the new local wallpaper as
                // current.
                wallpaperRegistry.setCurrent(finalFilePath);
                wallpaperRegistry.save();

                // refreshWallpapers rebuilds only when it had to reload the list, so the rebuild for
                // a new pick is done here.
                if (AppPreferences.isMorseScreenOpen()) { // 需要重建
                    MorseScreenServiceManager.rebuildMorseScreen();
                }
                // Refreshing comes last and rebuilds the grid from the registry after it has been
                // saved.
                refreshWallpapers();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        this.navBar = (XUINavigationBar) findViewById(R.id.xuinb);
        // Unlike the other screens, this bar shows the more button and a problem icon in the back
        // position. What they do is left to PersonalNavListener.
        this.navBar.setMoreVisible(true);
        this.navBar.setBackgroundColor(getResources().getColor(R.color.navigation_bar_background));
        this.navBar.setBackIcon(R.drawable.btn_problem);
        this.navBar.setMoreIcon();
        this.navBar.setTitle(getResources().getString(R.string.personal_title));
        this.navBar.setTitleColor(getResources().getColor(R.color.navigation_bar_title));
        this.navBar.setTitleSize();
        this.navBar.setListener(new PersonalNavListener(PersonalActivity.this));

        this.drawerLayout = (DrawerLayout) findViewById(R.id.dl);

        // Tab 0 is wallpapers and tab 1 is effects, matching the order in which pages are added to
        // the pager below, so a tab index and a page index name the same content.
        this.tabBar = (XUITabBar) findViewById(R.id.xuitb);
        this.tabBar.setTabBackgrounds();
        this.tabBar.setTabTextColors(getResources().getColor(R.color.personal_tab_bar_title_normal), getResources().getColor(R.color.personal_tab_bar_title_select));
        this.tabBar.setDefaultTextSize();
        this.tabBar.addTab(getResources().getString(R.string.personal_tab_bar_wallpaper_title));
        this.tabBar.addTab(getResources().getString(R.string.personal_tab_bar_effect_title));
        this.tabBar.selectTab(0);
        this.tabBar.setListener(new PersonalIndexListener(PersonalActivity.this));

        this.viewPager = (XUIViewPager) findViewById(R.id.xuivp);
        LayoutInflater inflater = LayoutInflater.from(PersonalActivity.this);
        View gridTabView = inflater.inflate(R.layout.view_personal_grid, null);
        if (null != gridTabView) {
            this.viewPager.addPage(gridTabView);
            // gridView must be assigned before refreshWallpapers is called, because that method
            // fills it.
            this.gridView = (GridViewPersonal) gridTabView.findViewById(R.id.gvp);
            this.gridView.setSelectionListener(new PersonalGridItemListener(PersonalActivity.this));
            refreshWallpapers();
        }
        View listTabView = inflater.inflate(R.layout.view_personal_list, null);
        if (null != listTabView) {
            this.viewPager.addPage(listTabView);
            this.listView = (ListViewPersonal) listTabView.findViewById(R.id.lvp);
            this.listView.setSelectionListener(new PersonalListItemListener(PersonalActivity.this));
            // The effect list is filled once here, unlike the wallpaper grid, which
            // refreshWallpapers can refill. List index i equals the registry index only while no
            // effect entry is null.
            this.listView.clearItems();
            EffectRegistry effectRegistry = (EffectRegistry) ServiceLocator.getInstance().get(EffectRegistry.class);
            int count = effectRegistry.getCount();
            for (int i = 0; i < count; ++i) {
                EffectInfo info = effectRegistry.getItem(i);
                if (null != info) {
                    this.listView.addItem(info.getDescription(), info);

                    String current = effectRegistry.getCurrent();
                    if (current.equals(info.getName())) {
                        this.listView.selectItem(i);
                    }
                }
            }
        }
        // setupPager runs after both pages are added, and the page listener is attached after it.
        this.viewPager.setupPager();
        this.viewPager.setListener(new PersonalPageListener(PersonalActivity.this));

        // setting item
        this.settingItem = (RelativeLayout) findViewById(R.id.rl_setting);
        this.settingItem.setOnClickListener(new PersonalSettingClickListener(PersonalActivity.this));
        // update item
        this.updateItem = (RelativeLayout) findViewById(R.id.rl_update);
        this.updateItem.setOnClickListener(new PersonalNetworkClickListener(PersonalActivity.this));
        // feedback item
        this.feedbackItem = (RelativeLayout) findViewById(R.id.rl_feedback);
        this.feedbackItem.setOnClickListener(new PersonalFeedbackClickListener(PersonalActivity.this));
        // about item
        this.aboutItem = (RelativeLayout) findViewById(R.id.rl_about);
        this.aboutItem.setOnClickListener(new PersonalAboutClickListener(PersonalActivity.this));

        // register update checker
        this.updateChecker = (UpdateChecker) ServiceLocator.getInstance().get(UpdateChecker.class);
        // The listener instance is kept in a field because onDestroy must remove the same object
        // that was added here.
        this.updateListener = new UpdateCheckListener(PersonalActivity.this);
        this.updateChecker.addListener(this.updateListener);

        // auto check 在摩斯屏幕设置已经准备好后才触发
        GestureHandler pwdControl = (GestureHandler) ServiceLocator.getInstance().get(GestureHandler.class);
        boolean hasMorseCode = pwdControl.hasMorseCode();
        if (hasMorseCode) {
            Time today = new Time();
            today.setToNow();
            if ((today.monthDay != AppPreferences.getAutoCheckUpdateDay()) && StatisticsHelper.isNetworkAvailable()) {
                AppPreferences.setAutoCheckUpdateDay(today.monthDay);
                updateChecker.checkUpdate(new String("autoCheckUpdate")); // auto check per day
            }
        }
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.updateChecker.removeListener(this.updateListener);
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The menu key opens the drawer at the end edge and consumes the key. Other keys, back
        // included, get the default handling, unlike the other screens here, which redirect back
        // to another screen.
        if (KeyEvent.KEYCODE_MENU == keyCode) { // 菜单
            drawerLayout.openDrawer(Gravity.END);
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
        // Closing the drawer on pause means the screen comes back with the drawer shut.
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * 继续Activiry
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
