package com.renralio.morsescreen.logic.contract;

/**
 * Управление состояниями жизненного цикла.
 */
public interface Lifecycle {



	/**
	 * Запуск.
	 */
	public abstract void run();

	/**
	 * Приостановка.
	 */
	public abstract void pause();

	/**
	 * Закрытие.
	 */
	public abstract void close();



}
