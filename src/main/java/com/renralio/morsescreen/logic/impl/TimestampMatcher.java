/*
 * Compares two samples: they match when their screen positions are equal and their time stamps
 * differ by less than the threshold, which is 200 unless it is set.
 */
package com.renralio.morsescreen.logic.impl;

import com.renralio.morsescreen.logic.contract.PairMatcher;

public final class TimestampMatcher implements PairMatcher {



// ----------------------------------------
// Внутреннее состояние 

	private long threshold = 200;


// ----------------------------------------
// Свойства 

	/**
	 * Установка допуска по времени.
	 */
	public final void setThreshold(final long threshold) {
		this.threshold = threshold;
	}

// ----------------------------------------
// Логические 

	@Override
	public final boolean comparePair(final Object first, final Object second) {

		boolean result = false;

		Sample lhs = (Sample)first;
		Sample rhs = (Sample)second;
		if(lhs != null && rhs != null) {
			if(lhs.getScreenPosition() == rhs.getScreenPosition()) {
				// The test is strict: with a threshold of 130, stamps 300 and 420 match, but 300
				// and 430 do not.
				result = Math.abs(lhs.getTimeStamp() - rhs.getTimeStamp()) < this.threshold;
			}
		}

		return result;

	}


}
