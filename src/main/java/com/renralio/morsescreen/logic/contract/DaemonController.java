package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.SimpleListener;

/**
 * Осуществляет запуск службы защиты (Daemon), на основе нативной части.
 */
public interface DaemonController extends SimpleListener {



	/**
	 * Запуск демона.
	 */
	public abstract void start();


}
