package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.SimpleListener;

/**
 * Обработчик включения и выключения действия.
 */
public interface ActionHandler extends SimpleListener {



	/**
	 * Активация.
	 */
	public abstract void activate();

	/**
	 * Деактивация.
	 */
	public abstract void deactivate();



}
