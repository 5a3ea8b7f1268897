package com.renralio.morsescreen.logic.contract;

/**
 * Слушатель результатов проверки и скачивания обновления.
 */
public interface UpdateListener {



	/**
	 * Скачивание завершено.
	 */
	public abstract void onDownloaded(boolean success);

	/**
	 * Проверка завершена.
	 * @param success	Сведения о версии получены.
	 * @param tag		Метка, переданная в checkUpdate.
	 */
	public abstract void onChecked(boolean success, Object tag);



}
