package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;

import java.util.List;

/**
 * Упорядоченная последовательность потока сэмплов на заданный паттерн.
 */
public interface SequenceController extends Notifier {



	/**
	 * Установка образцов для отслеживания совпадений.
	 * @param items	Список элементов-образцов.
	 */
	public abstract void setItems(List items);

	/**
	 * Указывает на наличие элементов.
	 */
	public abstract boolean hasItems();

	/**
	 * Сброс и очистка записанных сэмплов для совпадения.
	 */
	public abstract void reset();

	/**
	 * Обработчик сэмпла.
	 * @param sample	Сэмпл касания.
	 */
	public abstract void onSample(Object sample);

	/**
	 * Очистка последовательности.
	 */
	public abstract void clearItems();



}
