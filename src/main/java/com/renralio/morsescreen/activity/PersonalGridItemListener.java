/*
 * Applies a wallpaper chosen in PersonalActivity's grid. An item whose tag is a WallpaperInfo has
 * its name made current in WallpaperRegistry and saved, and the Morse screen is rebuilt if it is
 * open. An item with no tag opens the system content picker for any image type instead.
 */
package com.renralio.morsescreen.activity;

import android.content.Intent;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;
import com.renralio.morsescreen.logic.contract.WallpaperRegistry;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.view.GridItemSelectListener;
import com.renralio.morsescreen.view.GridViewPersonalItem;

final class PersonalGridItemListener implements GridItemSelectListener {
	final PersonalActivity activity;

	PersonalGridItemListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(GridViewPersonalItem item) {
		if (item != null) {
			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			WallpaperRegistry wallpaperRegistry = (WallpaperRegistry) serviceLocator.get(WallpaperRegistry.class);
			WallpaperInfo source = (WallpaperInfo) item.getTag();
			// A null tag marks the custom-background entry. The picked image is not applied here;
			// it comes back through the activity's onActivityResult under request code 1.
			if (source == null) {
				// 选择自定义背景
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				activity.startActivityForResult(intent, 1);
			}
			else {
				// 保存背景样式
				wallpaperRegistry.setCurrent(source.getName());
				wallpaperRegistry.save();

				// Only an open Morse screen is rebuilt; a closed one is left as it is.
				if (AppPreferences.isMorseScreenOpen()) {
					MorseScreenServiceManager.rebuildMorseScreen();
				}
			}
		}
	}
}
