package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель событий класса управления эффектами.
 */
public interface EffectListener {



	/**
	 * Событие изменения состава.
	 */
	public abstract void onChanged();



}
