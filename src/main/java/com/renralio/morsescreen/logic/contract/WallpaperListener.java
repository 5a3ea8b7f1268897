package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель загрузки состава обоев.
 */
public interface WallpaperListener {



	/**
	 * Состав обоев загружен.
	 */
	public abstract void onLoaded();



}
