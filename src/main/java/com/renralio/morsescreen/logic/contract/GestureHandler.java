package com.renralio.morsescreen.logic.contract;

import android.view.MotionEvent;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

import java.util.List;

/**
 * Детектор морзянки, принимающий события сенсорного датчика (экрана).
 */
public interface GestureHandler extends SimpleListener, Notifier {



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
	 * Возвращает статус работы.
	 */
	public abstract boolean isActive();

	/**
	 * Проверяет готовность к приему событий.
	 */
	public abstract boolean isReady();

	/**
	 * Сброс состояния.
	 */
	public abstract void reset();

	/**
	 * Остановка работы.
	 */
	public abstract void stop();

	/**
	 * Освобождение ресурсов.
	 */
	public abstract void release();



}
