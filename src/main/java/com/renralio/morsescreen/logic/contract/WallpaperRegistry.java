package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Хранит и управляет составом обоев.
 */
public interface WallpaperRegistry extends Stateful, Notifier {



	/**
	 * Получение по индексу.
	 * @param index	Индекс в списке.
	 * @return Сведения об обоях.
	 */
	public abstract WallpaperInfo getItem(int index);

	/**
	 * Установка текущего.
	 * @param name	Имя или путь обоев.
	 */
	public abstract void setCurrent(String name);

	/**
	 * Заменяет локальную картинку в составе.
	 * @param name		Путь к файлу картинки.
	 * @param description	Описание.
	 */
	public abstract void setLocalWallpaper(String name, String description);

	/**
	 * Загрузка состава через исполнителя.
	 * @return false, если загрузка уже запускалась.
	 */
	public abstract boolean load();

	/**
	 * Получение по имени.
	 * @param name	Имя или путь обоев.
	 * @return Сведения об обоях.
	 */
	public abstract WallpaperInfo getItemByName(String name);

	/**
	 * Сбрасывает на обои по умолчанию текущие, которых больше нет.
	 * @return true, если текущие обои были сброшены.
	 */
	public abstract boolean resetMissingCurrent();

	/**
	 * Загрузка в память состава обоев.
	 */
	public abstract void loadItems();

	/**
	 * Получение имени текущих обоев.
	 */
	public abstract String getCurrent();

	/**
	 * Возвращает количество элементов в списке.
	 */
	public abstract int getCount();

	/**
	 * Сохранение текущего выбора.
	 */
	public abstract void save();



}
