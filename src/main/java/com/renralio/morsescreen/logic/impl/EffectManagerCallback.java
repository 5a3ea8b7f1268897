package com.renralio.morsescreen.logic.impl;

import com.belrovio.callback2.Command;
import com.belrovio.util.JsonFileStore;
import com.renralio.morsescreen.logic.contract.EffectListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Loading command for EffectManager: execute() reads the saved name and loads effects, finish()
 * notifies listeners.
 */
final class EffectManagerCallback implements Command {

	final EffectManager owner;

	EffectManagerCallback(final EffectManager caller) {
		this.owner = caller;
	}

	/**
	 * Чтение имени текущего эффекта из хранилища и загрузка состава.
	 */
	@Override
	public final void execute() {

		try {
			JSONObject root = JsonFileStore.readJson(this.owner.context, "EffectMgr.dat");
			if(root != null) {
				// A missing key keeps the current name, initially "default".
				this.owner.currentName = (String)JsonFileStore.getValue(root, "effect_item_cur", this.owner.currentName);
			}
		} catch(Exception exc) {
			exc.printStackTrace();
		}

		this.owner.loadItems();

	}

	/**
	 * Оповещает слушателей об окончании загрузки.
	 */
	@Override
	public final void finish() {

		// Listeners are called from a snapshot while the listener lock is held.
		synchronized(this.owner.listeners) {
			for(EffectListener listener : (List<EffectListener>)this.owner.snapshot()) {
				listener.onChanged();
			}
		}
		
	}

}
