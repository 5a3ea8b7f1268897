package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель или обратный вызов от операций ввода.
 */
public interface SequenceListener {



	/**
	 * Обработчик события провала операции ввода.
	 */
	public abstract void onMiss();

	/**
	 * Обработчик события успеха операции ввода.
	 */
	public abstract void onComplete();



}
