package com.renralio.morsescreen.logic.contract;

/**
 * Implemented by objects whose state is brought up to date on request.
 */
public interface Updatable {



	/**
	 * Обновляет текущее состояние.
	 */
	public abstract void update();



}
