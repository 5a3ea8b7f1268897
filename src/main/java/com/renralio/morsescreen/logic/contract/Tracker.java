package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Управляет записью ввода с экрана.
 */
public interface Tracker extends SimpleListener, Notifier {



	/**
	 * Получение текущего активного паттерна.
	 */
	public abstract PatternItem getCurrent();

	/**
	 * Начало записи ввода.
	 */
	public abstract void begin();

	/**
	 * Окончание записи ввода.
	 */
	public abstract void end();

	/**
	 * Обработчик сэмпла.
	 */
	public abstract void onSample(Object sample);



}
