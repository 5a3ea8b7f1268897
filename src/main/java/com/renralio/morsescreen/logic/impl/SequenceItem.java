package com.renralio.morsescreen.logic.impl;

import com.belrovio.core.data.json.JsonStore;
import com.renralio.morsescreen.logic.contract.Matcher;
import com.renralio.morsescreen.logic.contract.PairMatcher;

import org.json.JSONObject;

/**
 * Элемент-образец последовательности.
 */
public final class SequenceItem implements JsonStore, Matcher {



// ----------------------------------------
// Внутреннее состояние 

	private Sample item = null;
	private PairMatcher comparator = null;


// ----------------------------------------
// Свойства 

	/**
	 * Установка целевого экземпляра сэмпла.
	 */
	public final void setItem(Sample item) { this.item = item; }

	/**
	 * Установка алгоритма сравнения.
	 */
	public final void setComparator(PairMatcher comparator) {
		this.comparator = comparator;
	}

// ----------------------------------------
// Логические 


	/**
	 * Запись данных.
	 * @return JSON-объект сэмпла или null.
	 */
	@Override
	public final JSONObject read() {
		return (this.item == null) ? null : this.item.read();
	}

	/**
	 * Загрузка данных.
	 * @param root JSON-объект сэмпла.
	 */
	@Override
	public final void write(final JSONObject root) {
		if(root != null) {
			this.item = new Sample();
			// Each write replaces the sample with a new one, so fields missing from the JSON take
			// Sample defaults.
			this.item.write(root);
		}
	}

	/**
	 * Сопоставляет с заданным образцом.
	 * @param value Сэмпл для сравнения с образцом.
	 */
	@Override
	public final boolean matches(final Object value) {

		boolean result = false;

		Sample sample = (Sample)value;
		// Null samples or a missing comparator never match; otherwise the stored pattern goes to
		// the comparator first and the incoming sample second.
		if(sample != null && this.comparator != null) {
			result = this.comparator.comparePair(this.item, sample);
		}

		return result;

	}

}
