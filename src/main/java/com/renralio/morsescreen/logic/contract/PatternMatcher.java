package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

import java.util.List;

/**
 * Сопоставитель паттерна (Pattern Matcher)
 */
public interface PatternMatcher extends SimpleListener, Notifier {



	/**
	 * Установка образца с паттерном.
	 * @param items	Образец паттерна.
	 */
	public abstract void setPattern(List items);

	/**
	 * Возвращает результат совпадения.
	 */
	public abstract boolean isMatched();

	/**
	 * Возвращает статус завершения проверки.
	 */
	public abstract boolean isComplete();

	/**
	 * Сопоставление с паттерном.
	 * @param items	Последовательность для сравнения с заданным образцом.
	 */
	public abstract boolean matches(List items);



}
