package com.renralio.morsescreen.logic.contract;

/**
 * Implemented by objects whose current state can be refreshed on request.
 */
public interface Refreshable {



	/**
	 * Обновляет текущее состояние.
	 */
	public abstract void refresh();



}
