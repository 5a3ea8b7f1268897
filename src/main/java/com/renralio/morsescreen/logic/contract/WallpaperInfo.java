package com.renralio.morsescreen.logic.contract;

import android.graphics.drawable.Drawable;

import com.belrovio.callback2.Callback;

/**
 * Сведения об одних обоях.
 */
public interface WallpaperInfo extends Callback {



	/**
	 * Имя в assets или путь к файлу.
	 */
	public abstract String getName();

	/**
	 * Краткое описание обоев.
	 */
	public abstract String getDescription();

	/**
	 * Возвращает миниатюру.
	 */
	public abstract Drawable getThumbnail();

	/**
	 * Возвращает картинку обоев.
	 */
	public abstract Drawable getWallpaper();



}
