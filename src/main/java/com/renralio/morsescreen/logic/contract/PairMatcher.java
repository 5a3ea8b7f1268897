/*
 * Contract for comparing two objects and returning a boolean result for each pair.
 */
package com.renralio.morsescreen.logic.contract;

public interface PairMatcher {



	/**
	 * Сравнение.
	 */
	public abstract boolean comparePair(Object lhs, Object rhs);



}
