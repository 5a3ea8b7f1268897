package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

/**
 * Проверяет, скачивает и устанавливает обновление приложения.
 */
public interface UpdateChecker extends Stateful, Notifier {



	/**
	 * Сведения о версии с сервера обновлений.
	 */
	public abstract VersionInfo getUpdateInfo();

	/**
	 * Скачивание apk новой версии.
	 */
	public abstract void downloadUpdate();

	/**
	 * Установка скачанного apk.
	 */
	public abstract void installUpdate();

	/**
	 * Запрос сведений о версии; метка возвращается слушателям.
	 */
	public abstract void checkUpdate(Object tag);



}
