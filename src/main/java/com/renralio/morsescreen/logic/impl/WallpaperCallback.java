/*
 * Restores the selected wallpaper name from WallpaperMgr.dat into WallpaperManager and then
 * rebuilds the item list. finish sends onLoaded to the listeners under the listener lock.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.List;

import org.json.JSONObject;

import com.belrovio.util.JsonFileStore;
import com.belrovio.callback2.Command;
import com.renralio.morsescreen.logic.contract.WallpaperListener;

final class WallpaperCallback implements Command {
    final WallpaperManager owner;

    WallpaperCallback(WallpaperManager owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        try {
            JSONObject root = JsonFileStore.readJson(owner.context, "WallpaperMgr.dat");
            if (root != null) {
                // Without the key, or after a read error, the name keeps its current value, which
                // starts as "default".
                owner.currentWallpaper = (String) JsonFileStore.getValue(root, "wallpaper_item_cur", owner.currentWallpaper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so the list is rebuilt even when reading the file
        // failed.
        owner.loadItems();
    }

    @Override
    public final void finish() {
        synchronized (owner.listeners) {
            List<WallpaperListener> list = owner.snapshot();
            for (WallpaperListener listener : list)
                listener.onLoaded();
        }
    }
}
