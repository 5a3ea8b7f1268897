package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.text.TextUtils;

import com.belrovio.xui.image.BitmapDecoder;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.EffectInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Экстракт информации об одном экземпляре эффекта.
 * 
 * Используется преимущественно в качестве информационного класса данных (DTO, value-object).
 */
public class EffectItem implements EffectInfo {



// ----------------------------------------
// Живое состояние 

	private Context context = null;

// ----------------------------------------
// Автоинфо 

	private String name = null;
	private String description = null;
	private long size = 0L;

	private int width = 0;
	private int height = 0;
	private int count = 0;
	private int frameCount = 0;
	private int duration = 0;

	/**
	 * When true, each sprite's last frame is an empty drawable instead of an asset; the loader
	 * adds one to frameCount for it.
	 */
	private boolean hidden = false;

// ----------------------------------------
// Медиа-ресурсы 

	private SoundPool soundPool = null;
	/**
	 * Zero means no sound; playButton() and playUnlock() skip playback for it.
	 */
	private int buttonSoundId = 0;
	private int unlockSoundId = 0;


// ----------------------------------------
// Конструкторы и базовые 

	public EffectItem() {
		// The context is taken once here and used later to open assets in getFrames().
		this.context = ServiceLocator.getAppContext();
	}


// ----------------------------------------
// Свойства 

	/**
	 * Уникальное имя.
	 */
	@Override
	public final String getName() { return this.name; }

	/**
	 * Установка ссылки на аудио-контекст и ID объектов звука.
	 * @param soundPlayer		Объект проигрывания аудио.
	 * @param buttonSoundId		Идентификатор звука кнопки.
	 * @param unlockSoundId		Идентификатор звука разблокировки.
	 */
	public final void setSounds(final SoundPool soundPlayer, final int buttonSoundId, final int unlockSoundId) {
		this.soundPool = soundPlayer;
		this.buttonSoundId = buttonSoundId;
		this.unlockSoundId = unlockSoundId;
	}

	/**
	 * Установка наименования.
	 * @param name Уникальное имя.
	 */
	public final void setName(final String name) { this.name = name; }

	/**
	 * Установка признака скрытия (последний кадр каждого спрайта пустой).
	 * @param hidden Признак скрытия.
	 */
	public final void setHidden(final boolean hidden) { this.hidden = hidden; }

	/**
	 * Установка ширины эффекта.
	 */
	public final void setWidth(final int width) { this.width = width; }

	/**
	 * Установка размера.
	 * @param size Размер.
	 */
	public final void setSize(final long size) { this.size = size; }

	/**
	 * Краткое пояснение или комментарий к эффекту.
	 */
	@Override
	public final String getDescription() { return this.description; }

	/**
	 * Установка описания и комментария к эффекту.
	 * @param description Краткое пояснение или комментарий к эффекту.
	 */
	public final void setDescription(final String description) { this.description = description; }

	/**
	 * Установка высоты эффекта.
	 * @param height Высота.
	 */
	public final void setHeight(final int height) { this.height = height; }

	/**
	 * Ширина эффекта.
	 */
	@Override
	public final int getWidth() { return this.width; }

	/**
	 * Установка количества строк со спрайтами.
	 * @param count Общее количество строк со спрайтами.
	 */
	public final void setCount(final int count) { this.count = count; }

	/**
	 * Высота эффекта.
	 */
	@Override
	public final int getHeight() { return this.height; }

	/**
	 * Установка количества кадров.
	 * @param frameCount Количество кадров в одном спрайте.
	 */
	public final void setFrameCount(final int frameCount) { this.frameCount = frameCount; }

	/**
	 * Общее количество строк со спрайтами.
	 */
	@Override
	public final int getCount() { return this.count; }

	/**
	 * Установка длительности анимации.
	 * @param duration Длительность анимации.
	 */
	public final void setDuration(final int duration) { this.duration = duration; }

	/**
	 * Количество кадров в одном спрайте.
	 */
	@Override
	public final int getFrameCount() { return this.frameCount; }

	/**
	 * Длительность анимации.
	 */
	@Override
	public final int getDuration() { return this.duration; }

	/**
	 * Признак скрытия.
	 */
	public final boolean isHidden() { return this.hidden; }

// ------------------------
// Объекты как значения 

	/**
	 * Кадры для спрайтового видео.
	 * @return Список спрайтов (каждый спрайт - список кадров) или null при ошибке.
	 */
	@Override
	public final List getFrames() {

		// Returns null for an empty name or if any frame fails to load, so a partial list is never
		// returned.
		List result = null;

		if(!TextUtils.isEmpty(this.name)) {

			try {
				// Every call decodes all frames again; no result is kept between calls.
				result = new ArrayList<List<Drawable>>();

				for(int i = 0; i < this.count; ++i) {
					List<Drawable> frameList = new ArrayList<Drawable>();
					for(int j = 0; j < this.frameCount; ++j) {

						Drawable image = null;
						if(this.hidden && j == this.frameCount - 1) {
							image = new BitmapDrawable();
						} else {
							// Assets are named sprite_frame; sprite 1, frame 3 opens
							// effect/<name>/1_3.png.
							String fileName = String.format(Locale.US, "%d_%d.png", i, j);
							InputStream inStream = this.context.getAssets().open("effect/" + this.name + "/" + fileName);
							// RGB_565 drops alpha and uses half the memory per pixel of ARGB_8888.
							image = BitmapDecoder.decodeStream(inStream, Bitmap.Config.RGB_565);
							inStream.close();
						}

						frameList.add(image);

					}
					result.add(frameList);
				}

			} catch(Exception exc) {
				exc.printStackTrace();
				result = null;
			}

		}

		return result;

	}

// ----------------------------------------
// Логические 

	/**
	 * Воспроизведение звука кнопки.
	 */
	@Override
	public final void playButton() {
		if(this.soundPool != null) {
			if(this.buttonSoundId != 0) {
				// Plays at full volume on both channels, priority 0, no loop, normal rate.
				this.soundPool.play(this.buttonSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}
	}

	/**
	 * Воспроизведение звука разблокировки.
	 */
	@Override
	public final void playUnlock() {
		if(this.soundPool != null) {
			if(this.unlockSoundId != 0) {
				this.soundPool.play(this.unlockSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}
	}

}
