package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Callback;

import java.util.List;

/**
 * Сведения о версии на сервере обновлений.
 */
public interface VersionInfo extends Callback {



	/**
	 * Версия новее установленной.
	 */
	public abstract boolean isNewVersion();

	/**
	 * Код версии.
	 */
	public abstract int getVersionCode();

	/**
	 * Дата выпуска.
	 */
	public abstract String getDate();

	/**
	 * Строки описания изменений.
	 */
	public abstract List getInfo();

	/**
	 * Apk этой версии уже скачан.
	 */
	public abstract boolean isDownloaded();



}
