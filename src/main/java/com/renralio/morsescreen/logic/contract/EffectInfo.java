package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Callback;

import java.util.List;

/**
 * Информация об одном экземпляре эффекта.
 * 
 * Используется преимущественно в качестве информационного класса данных (DTO, value-object)
 */
public interface EffectInfo extends Callback {



// ----------------------------------------
// Свойства 

	/**
	 * Уникальное имя.
	 */
	public abstract String getName();

	/**
	 * Краткое пояснение или комментарий к эффекту.
	 */
	public abstract String getDescription();

	/**
	 * Ширина эффекта.
	 */
	public abstract int getWidth();

	/**
	 * Высота эффекта.
	 */
	public abstract int getHeight();

	/**
	 * Общее количество строк со спрайтами.
	 */
	public abstract int getCount();

	/**
	 * Количество кадров в одном спрайте.
	 */
	public abstract int getFrameCount();

	/**
	 * Длительность анимации.
	 */
	public abstract int getDuration();

	/**
	 * Кадры для спрайтового видео.
	 * @return Список спрайтов (каждый спрайт - список кадров).
	 */
	public abstract List getFrames();

// ----------------------------------------
// Звуки

	/**
	 * Воспроизведение звука кнопки.
	 */
	public abstract void playButton();

	/**
	 * Воспроизведение звука разблокировки.
	 */
	public abstract void playUnlock();



}
