package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.SimpleListener;

/**
 * Список превью эффектов.
 */
public interface PreviewManager extends SimpleListener, Notifier {



	/**
	 * Получение по индексу.
	 * @param index	Индекс в списке.
	 * @return Сведения об эффекте.
	 */
	public abstract EffectSummary getSummary(int index);

	/**
	 * Установка текущего.
	 * @param name	Имя эффекта.
	 */
	public abstract void select(String name);

	/**
	 * Выбирает эффект с дополнительным значением.
	 * @param name		Имя эффекта.
	 * @param thumbName	Дополнительное значение.
	 */
	public abstract void selectWith(String name, String thumbName);

	/**
	 * Указывает завершенность загрузки.
	 */
	public abstract boolean isLoaded();

	/**
	 * Получение по имени.
	 * @param name	Имя эффекта.
	 * @return Сведения об эффекте.
	 */
	public abstract EffectSummary getSummaryByName(String name);

	/**
	 * Проверка заполненности списка.
	 */
	public abstract boolean isEmpty();

	/**
	 * Инициация загрузки списка.
	 */
	public abstract void load();

	/**
	 * Получение имени текущего эффекта.
	 */
	public abstract String getCurrentName();

	/**
	 * Возвращает количество элементов в списке.
	 */
	public abstract int getCount();

	/**
	 * Сохранение текущего выбора.
	 */
	public abstract void save();



}
