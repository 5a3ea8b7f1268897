/*
 * Applies an effect chosen in PersonalActivity's list. A tagged item's EffectInfo name becomes
 * current in EffectRegistry and is saved, and an open Morse screen is rebuilt so it uses the new
 * effect.
 */
package com.renralio.morsescreen.activity;

import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.EffectRegistry;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreen.statistics.MorseScreenServiceManager;
import com.renralio.morsescreen.view.ListItemSelectListener;
import com.renralio.morsescreen.view.ListViewPersonalItem;

final class PersonalListItemListener implements ListItemSelectListener {
	final PersonalActivity activity;

	PersonalListItemListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(ListViewPersonalItem item) {
		if (item != null) {
			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			EffectRegistry manager = (EffectRegistry) serviceLocator.get(EffectRegistry.class);
			EffectInfo source = (EffectInfo) item.getTag();
			// Unlike the wallpaper grid, an untagged item opens nothing and is ignored, as is a
			// null item.
			if (source != null) {
				// 保存背景样式
				manager.setCurrent(source.getName());
				manager.save();

				if (AppPreferences.isMorseScreenOpen()) {
					MorseScreenServiceManager.rebuildMorseScreen();
				}
			}
		}
	}
}
