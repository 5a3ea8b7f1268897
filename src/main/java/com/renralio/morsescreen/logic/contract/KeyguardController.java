package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.SimpleListener;

/**
 * Выключает и снова включает системную блокировку экрана.
 */
public interface KeyguardController extends SimpleListener {



	/**
	 * Выключение системной блокировки.
	 */
	public abstract void disableKeyguard();

	/**
	 * Возврат системной блокировки.
	 */
	public abstract void reenableKeyguard();



}
