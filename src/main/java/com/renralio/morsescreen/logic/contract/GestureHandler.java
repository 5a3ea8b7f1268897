package com.renralio.morsescreen.logic.contract;

import android.view.MotionEvent;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

import java.util.List;

/**
 * Детектор морзянки, принимающий события сенсорного датчика (экрана).
 */
public interface GestureHandler extends Stateful, Notifier {



	/**
	 * Обработчик нажатия на экран
	 * @param event	Событие платформы.
	 */
	public abstract void onTouch(MotionEvent event);

	/**
	 * Установка образца последовательности для отслеживания совпадений.
	 * @param items	Список элементов последовательности.
	 */
	public abstract void setSequence(List items);

	/**
	 * Загрузка кода через исполнителя.
	 * @return false, если загрузка уже запускалась.
	 */
	public abstract boolean load();

	/**
	 * Указывает, что код задан.
	 */
	public abstract boolean hasMorseCode();

	/**
	 * Начало приема нажатий.
	 */
	public abstract void start();

	/**
	 * Остановка работы.
	 */
	public abstract void stop();

	/**
	 * Удаление и сохранение кода.
	 */
	public abstract void clearMorseCode();



}
