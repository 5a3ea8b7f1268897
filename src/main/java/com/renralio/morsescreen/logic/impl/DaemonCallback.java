package com.renralio.morsescreen.logic.impl;

import com.belrovio.callback2.Command;

/**
 * Обратный вызов для службы защиты.
 */
final class DaemonCallback implements Command {



// ------------------------
// Внутреннее состояние 

	final DaemonMgr owner;


// ------------------------
// Конструкторы и базовые

	DaemonCallback(final DaemonMgr caller) {
		this.owner = caller;
	}


// ----------------------------------------
// Логические 

	@Override
	public final void execute() {
		// Forwards to the owner's native proxy; finish() does nothing, so no completion step
		// follows.
		this.owner.nativeDaemonProxy();
	}

	@Override
	public final void finish() { }



}
