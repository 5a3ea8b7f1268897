/*
 * Keeps the list of effects found under the effect asset folder, indexed by name, plus the name of
 * the chosen effect. load() hands an EffectManagerCallback to the TaskRunner; that command's
 * execute() reads the saved name from EffectMgr.dat and calls loadItems(), and its finish() tells
 * the listeners. Until the command has run, the list is empty and getCount() returns 0.
 * setCurrent() writes the name back at once through save().
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback2.TaskRunner;
import com.belrovio.worker.ListenerRegistry;
import com.belrovio.util.JsonFileStore;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectInfo;
import com.renralio.morsescreen.logic.contract.EffectRegistry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Управляет составом эффектов.
 */
public class EffectManager extends ListenerRegistry implements EffectRegistry {



// ----------------------------------------
// Внутреннее состояние

	Context context = null;
	/**
	 * Set by the first load() call and never cleared, so any later call returns false and starts
	 * nothing.
	 */
	private boolean initialized = false;
	private TaskRunner loadTask = null;
	private TaskRunner saveTask = null;

// ----------------------------------------
// Состав

	private List items = null;
	/**
	 * Holds the same EffectItem objects as items, keyed by the asset folder name; loadItems()
	 * rebuilds both together.
	 */
	private Map itemsByName = null;
	/**
	 * Package-visible so that EffectManagerCallback can replace it with the saved name.
	 */
	String currentName = null;


// ----------------------------------------
// Конструкторы и базовые

	public EffectManager() {

		this.context = ServiceLocator.getAppContext();
		this.loadTask = (TaskRunner)ModuleRegistry.getInstance().get(TaskRunner.class);
		this.saveTask = (TaskRunner)ModuleRegistry.getInstance().get(TaskRunner.class);

		this.items = new ArrayList<EffectInfo>();
		this.itemsByName = new HashMap<String, EffectInfo>();

		// Stays in use until the loading command reads a saved name; getCurrent() returns it even
		// if no effect has that name.
		this.currentName = "default";

	}


// ----------------------------------------
// Свойства

	/**
	 * Получение по индексу.
	 * @param index	Индекс в списке.
	 * @return Экземпляр эффекта.
	 */
	@Override
	public final EffectInfo getItem(final int index) {
		// Out-of-range indexes such as -1 or getCount() give null instead of throwing.
		return (index >= 0 && index < this.items.size()) ? (EffectInfo)this.items.get(index) : null;
	}

	/**
	 * Установка текущего.
	 * @param name	Имя эффекта.
	 */
	@Override
	public final void setCurrent(final String name) {
		this.currentName = name;
		// The name is not checked against the loaded effects; it is saved as given.
		save();
	}

// ----------------------------------------
// Логические

	/**
	 * Запускает загрузку состава через исполнителя.
	 * @return false, если загрузка уже была запущена.
	 */
	@Override
	public final boolean load() {

		boolean result = true;

		if(this.initialized) {
			result = false;
		} else {

			this.initialized = true;
			// The command runs on the TaskRunner, so this returns before the effects are in
			// memory; listeners learn of the result through onChanged().
			this.loadTask.accept(new EffectManagerCallback(this));

		}

		return result;

	}

	/**
	 * Получение по имени.
	 * @param name	Имя эффекта.
	 * @return Экземпляр эффекта.
	 */
	@Override
	public final EffectInfo getItemByName(final String name) {
		// Null or empty names give null, and so does a name with no loaded effect.
		return TextUtils.isEmpty(name) ? null : (EffectInfo)this.itemsByName.get(name);
	}

	/**
	 * Загрузка в память состава эффектов.
	 */
	public final void loadItems() {

		// Cleared first, so a repeated call rebuilds from scratch instead of appending duplicates.
		this.items.clear();
		this.itemsByName.clear();

		try {
			
			// Перечисление файлов в каталоге.
			String[] fileList = this.context.getAssets().list("effect");
			// Each entry of the effect folder is treated as one effect whose files live in
			// effect/<name>/.
			for(int i = 0; i < fileList.length; ++i) {
				
				// Пустые имена пропускаются.
				if(!TextUtils.isEmpty(fileList[i])) {
				
					String effectName = fileList[i];
					if(!TextUtils.isEmpty("effect") && !TextUtils.isEmpty(effectName)) {
						
						try {
							
							JSONObject root;
							InputStream inStream = null;
							
							inStream = this.context.getAssets().open("effect/" + effectName + "/property.dat"); 
							// property.dat is read into a buffer sized by available(), filled by
							// one read, and parsed as a JSON object.
							byte[] buffer = new byte[inStream.available()];
							inStream.read(buffer);
							inStream.close();
			
							root = new JSONObject(new String(buffer));
	
							// The instance comes from the ServiceLocator and is cast to
							// EffectItem, so that registration must yield an EffectItem for the
							// setters below to work.
							EffectItem item = (EffectItem)ServiceLocator.getInstance().get(EffectInfo.class);
							item.setName(effectName);
							item.setDescription((String)JsonFileStore.getValue(root, "description", new String()));
			
							// Missing keys fall back to the defaults given here, so an empty
							// property object yields an item with zero size, dimensions, counts
							// and duration.
							item.setSize(((Long)JsonFileStore.getValue(root, "size", Long.valueOf(0L))).longValue());
							item.setWidth(((Integer)JsonFileStore.getValue(root, "effect_width", Integer.valueOf(0))).intValue());
							item.setHeight(((Integer)JsonFileStore.getValue(root, "effect_height", Integer.valueOf(0))).intValue());
							item.setCount(((Integer)JsonFileStore.getValue(root, "effect_count", Integer.valueOf(0))).intValue());
							item.setFrameCount(((Integer)JsonFileStore.getValue(root, "effect_frame_count", Integer.valueOf(0))).intValue());
							item.setDuration(((Integer)JsonFileStore.getValue(root, "effect_duration", Integer.valueOf(0))).intValue());
							item.setHidden(((Boolean)JsonFileStore.getValue(root, "hide", Boolean.valueOf(false))).booleanValue());
			
							// A hidden effect gets one extra frame, which getFrames() fills with
							// an empty drawable. With effect_frame_count 5 and hide true, the item
							// has 6 frames: 0_0.png to 0_4.png are loaded for row 0 and frame 5 is
							// blank.
							if(item.isHidden()) {
								item.setFrameCount(item.getFrameCount() + 1);
							}
			
							// Each effect gets its own pool of up to 7 streams on the music
							// stream; the ids returned by load are what playButton() and
							// playUnlock() later pass to play().
							SoundPool soundPlayer = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
							// The pool keeps its own copy of each descriptor, so both are closed once loaded.
							AssetFileDescriptor buttonSound = this.context.getAssets().openFd("effect/" + effectName + "/sound_button.wav");
							AssetFileDescriptor unlockSound = this.context.getAssets().openFd("effect/" + effectName + "/sound_unlock.wav");
							item.setSounds(soundPlayer, 
									soundPlayer.load(buttonSound, 1), 
									soundPlayer.load(unlockSound, 1));
							buttonSound.close();
							unlockSound.close();
			
							// Reached only when every step above succeeded; an exception skips
							// this effect alone, and the loop goes on with the next folder.
							this.items.add(item);
							this.itemsByName.put(effectName, item);
							
							
						} catch(Exception exc) {
							exc.printStackTrace();
						}

					}
				}
			}
			
		} catch(Exception exc) { }

	}

	/**
	 * Получение имени текущего эффекта.
	 */
	@Override
	public final String getCurrent() { return this.currentName; }

	/**
	 * Возвращает количество элементов в списке.
	 */
	@Override
	public final int getCount() { return this.items.size(); }

	/**
	 * Сохранение имени текущего эффекта.
	 */
	@Override
	public final void save() {
		try {
			JSONObject root = new JSONObject();
			JsonFileStore.putValue(root, "effect_item_cur", this.currentName);
			// Only the current name is stored, and EffectManagerCallback reads the same key back
			// before loading. Failures are printed, not rethrown.
			JsonFileStore.writeJson(context, "EffectMgr.dat", root);
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	}


}
