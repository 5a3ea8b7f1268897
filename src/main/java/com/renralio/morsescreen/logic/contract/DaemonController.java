package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Stateful;

/**
 * Осуществляет запуск службы защиты (Daemon), на основе нативной части.
 */
public interface DaemonController extends Stateful {



	/**
	 * Запуск демона.
	 */
	public abstract void start();


}
