package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель детектора морзянки.
 */
public interface MorseCodeListener {



	/**
	 * Код загружен.
	 */
	public abstract void onLoaded();

	/**
	 * Ритм не совпал с кодом.
	 */
	public abstract void onMiss();

	/**
	 * Ритм совпал с кодом.
	 */
	public abstract void onMatch();



}
