package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Stateful;

/**
 * Выключает и снова включает системную блокировку экрана.
 */
public interface KeyguardController extends Stateful {



	/**
	 * Выключение системной блокировки.
	 */
	public abstract void disableKeyguard();

	/**
	 * Возврат системной блокировки.
	 */
	public abstract void reenableKeyguard();



}
