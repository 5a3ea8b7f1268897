/*
 * Builds the list of selectable wallpapers and remembers which one is current. load queues
 * WallpaperCallback once; it restores the saved name and calls loadItems. loadItems rescans the
 * asset wallpaper folders, adds at most one local image item and moves "default" to the front.
 * Items are kept in a list for access by index and in a map keyed by name, and save writes only
 * the current name to WallpaperMgr.dat.
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.util.JsonFileStore;
import com.belrovio.worker.ListenerRegistry;
import com.belrovio.callback2.TaskRunner;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.statistics.AppInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 壁纸管理模块
 */
public class WallpaperManager extends ListenerRegistry implements WallpaperRegistry {
    Context context = null;

    private boolean started = false;

    private TaskRunner configLoader = null;

    private TaskRunner secondLoader = null;

    /**
     * Ordered items, exposed by index through getItem and getCount.
     */
    private List wallpaperItems = null;

    private Map itemsByName = null;

    /**
     * Holds "default", an asset folder name or a file path; it starts as "default".
     */
    String currentWallpaper = null;

    public WallpaperManager() {
        context = ServiceLocator.getAppContext();
        configLoader = (TaskRunner) ModuleRegistry.getInstance().get(TaskRunner.class);
        secondLoader = (TaskRunner) ModuleRegistry.getInstance().get(TaskRunner.class);

        wallpaperItems = new ArrayList();
        itemsByName = new HashMap();

        currentWallpaper = "default";
    }

    /**
     * Returns true only when it had to reset the current name to "default": for a file path whose
     * file is gone, or for an asset name not listed under wallpaper. "default" itself, an existing
     * file, a found asset or an error while listing assets all return false.
     */
    private boolean validateCurrent() {
        boolean ret = true;
        if (currentWallpaper.equals("default")) {
            ret = false;
        } else {
            if (currentWallpaper.contains("/")) {
                File file = new File(currentWallpaper);
                if (!file.exists()) {
                    currentWallpaper = "default";
                    return ret;
                }
            } else {
                try {
                    boolean find = false;

                    String item = "wallpaper";
                    String path[] = context.getAssets().list(item);

                    for (int i=0; i<path.length; i++) {
                        // The loop keeps scanning after a hit; all that matters is whether any
                        // entry matched.
                        boolean valid = (!TextUtils.isEmpty(path[i])) && (path[i].equals(currentWallpaper));
                        if (valid)
                            find = true;
                    }

                    if (!find) {
                        currentWallpaper = "default";
                        return ret;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ret = false;
        }

        return ret;
    }

    /**
     * Moves the first item named "default" to index 0, so [sea, default, sky] becomes [default,
     * sea, sky]. It does nothing if that item is already first or absent.
     */
    private void sortDefaultFirst() {
        for (int i=0; i<wallpaperItems.size(); i++) {
            WallpaperItem item = (WallpaperItem) wallpaperItems.get(i);
            if (item != null && item.getName().equals("default") && i != 0) {
                wallpaperItems.remove(i);
                wallpaperItems.add(0, item);
                break;
            }
        }
    }

    @Override
    public final WallpaperInfo getItem(int index) {
        // An out-of-range index gives null rather than throwing.
        return (index >= 0 && index < wallpaperItems.size()) ? (WallpaperInfo)wallpaperItems.get(index)
                : null;
    }

    @Override
    public final void setCurrent(String path) {
        this.currentWallpaper = path;
        save();
    }

    /**
     * Keeps at most one local image: the first item whose name contains "/" is removed from both
     * the list and the map before the new one is appended. An empty path or description is
     * ignored, and nothing is saved here.
     */
    @Override
    public final void setLocalWallpaper(String path, String description) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(description))
            return;

        for (int i=0; i<wallpaperItems.size(); i++) {
            WallpaperItem item = (WallpaperItem) wallpaperItems.get(i);
            if (item != null && item.getName().contains("/")) {
                wallpaperItems.remove(i);
                itemsByName.remove(item.getName());
                break;
            }
        }

        // The item from ServiceLocator is cast to WallpaperItem, so that registration must supply
        // this class.
        WallpaperItem item = (WallpaperItem) ServiceLocator.getInstance().get(WallpaperInfo.class);
        item.setPath(path);
        item.setDescription(description);

        wallpaperItems.add(item);
        itemsByName.put(path, item);
    }

    @Override
    public final boolean load() {
        if (started)
            return false;

        started = true;
        configLoader.accept(new WallpaperCallback(this));
        return true;
    }

    @Override
    public final WallpaperInfo getItemByName(String name) {
        return TextUtils.isEmpty(name) ? null : (WallpaperInfo)itemsByName.get(name);
    }

    @Override
    public final boolean resetMissingCurrent() {
        return validateCurrent();
    }

    /**
     * Clears both collections, then checks the current name so that a vanished choice becomes
     * "default" before the local item is chosen. Next it reads each asset folder's property.dat
     * into an item, adds the local image and sorts. A folder with a missing or malformed property
     * file is skipped, and a failure to list the folders leaves only the local item.
     */
    @Override
    public final void loadItems() {
        wallpaperItems.clear();
        itemsByName.clear();

        validateCurrent();

        try {
            String item = "wallpaper";

            String path[] = context.getAssets().list(item);
            for (int i=0; i<path.length; i++) {
                if (TextUtils.isEmpty(path[i]))
                    continue;

                item = path[i];

                if (TextUtils.isEmpty("wallpaper") || TextUtils.isEmpty(item))
                    continue;

                try {
                    InputStream inputStream = context.getAssets().open("wallpaper" +
                            "/" + item + "/" + "property.dat");

                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();

                    JSONObject dataSet = new JSONObject(new String(buffer));
                    WallpaperItem newItem = (WallpaperItem) ServiceLocator.getInstance().get(WallpaperInfo.class);

                    newItem.setPath(item);
                    // Absent keys fall back to an empty description, a size of zero and a user
                    // count of zero.
                    newItem.setDescription((String)JsonFileStore.getValue(dataSet, "description", new String()));
                    newItem.setSize((Long)JsonFileStore.getValue(dataSet, "size", 0L));
                    ((Double)JsonFileStore.getValue(dataSet, "score", 0D)).doubleValue();
                    newItem.setUserCount((Long)JsonFileStore.getValue(dataSet, "user_count", 0L));

                    wallpaperItems.add(newItem);
                    itemsByName.put(item, newItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {}

        // A current file path becomes the local item; otherwise a local_wallpaper entry under the
        // SD card directory is offered, if it exists.
        if (currentWallpaper.contains("/")) {
            setLocalWallpaper(currentWallpaper, "本地图片");
        } else {
            String path = AppInfo.getSdCardDirectory() + "/local_wallpaper";
            File file = new File(path);

            if (file.exists()) {
                setLocalWallpaper(path, "本地图片");
            }
        }

        sortDefaultFirst();
    }

    @Override
    public final String getCurrent() {
        return currentWallpaper;
    }

    @Override
    public final int getCount() {
        return wallpaperItems.size();
    }

    /**
     * Replaces WallpaperMgr.dat with only the current name; failures are printed and ignored.
     */
    @Override
    public final void save() {
        try {
            JSONObject root = new JSONObject();
            JsonFileStore.putValue(root, "wallpaper_item_cur", currentWallpaper);

            JsonFileStore.writeJson(context, "WallpaperMgr.dat", root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
