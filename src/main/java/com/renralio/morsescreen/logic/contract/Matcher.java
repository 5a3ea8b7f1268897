package com.renralio.morsescreen.logic.contract;

/**
 * Совпадение с образцом сэмпла.
 */
public interface Matcher {



	/**
	 * Сопоставляет с заданным образцом.
	 * @param sample	Элемент последовательности.
	 */
	public abstract boolean matches(Object sample);



}
