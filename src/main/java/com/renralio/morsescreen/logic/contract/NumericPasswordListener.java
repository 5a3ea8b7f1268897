package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель загрузки цифрового пароля.
 */
public interface NumericPasswordListener {



	/**
	 * Пароль загружен.
	 */
	public abstract void onLoaded();



}
