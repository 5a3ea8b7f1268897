package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Хранит и управляет составом эффектов.
 */
public interface EffectRegistry extends Stateful, Notifier {



	/**
	 * Получение по индексу.
	 * @param index	Индекс в списке.
	 * @return Экземпляр эффекта.
	 */
	public abstract EffectInfo getItem(int index);

	/**
	 * Установка текущего.
	 * @param name	Имя эффекта.
	 */
	public abstract void setCurrent(String name);

	/**
	 * Загрузка в память состава.
	 * @return false, если загрузка уже запускалась.
	 */
	public abstract boolean load();

	/**
	 * Получение по имени.
	 * @param name	Имя эффекта.
	 * @return Экземпляр эффекта.
	 */
	public abstract EffectInfo getItemByName(String name);

	/**
	 * Получение имени текущего эффекта.
	 */
	public abstract String getCurrent();

	/**
	 * Возвращает количество элементов в списке.
	 */
	public abstract int getCount();

	/**
	 * Сохраняет текущие параметры.
	 */
	public abstract void save();



}
