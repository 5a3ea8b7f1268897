package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Callback;

import java.util.List;

/**
 * Элемент паттерна.
 */
public interface PatternItem extends Callback {



	/**
	 * Признак активности.
	 */
	public abstract boolean isEnabled();

	/**
	 * Индекс элемента паттерна.
	 */
	public abstract int getIndex();

	/**
	 * Уникальное имя.
	 */
	public abstract String getName();

	/**
	 * Образцы паттерна.
	 */
	public abstract List getSamples();

	/**
	 * Указывает завершенность.
	 */
	public abstract boolean isDone();



}
