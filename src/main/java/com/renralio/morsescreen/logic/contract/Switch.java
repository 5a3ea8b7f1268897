package com.renralio.morsescreen.logic.contract;

/**
 * Переключает состояния.
 */
public interface Switch {



	/**
	 * Установка статуса состояния.
	 */
	public abstract void setEnabled(boolean enabled);

	/**
	 * Установка статуса и дополнительного значения состояния.
	 * @param enabled	Статус.
	 * @param value		Дополнительный параметр.
	 */
	public abstract void setEnabledWith(boolean enabled, Object value);



}
