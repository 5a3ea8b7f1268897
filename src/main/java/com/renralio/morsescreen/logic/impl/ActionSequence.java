package com.renralio.morsescreen.logic.impl;

import com.belrovio.core.data.json.JsonStore;
import com.belrovio.worker.ListenerRegistry;
import com.belrovio.util.JsonFileStore;
import com.renralio.morsescreen.logic.contract.Matcher;
import com.renralio.morsescreen.logic.contract.SequenceController;
import com.renralio.morsescreen.logic.contract.SequenceListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Упорядоченная последовательность потока сэмплов на заданный паттерн.
 */
public final class ActionSequence extends ListenerRegistry implements JsonStore, SequenceController {



// ----------------------------------------
// Данные 

	private List items = null;
	/**
	 * Collects samples only while runtime analysis is off.
	 */
	private List pendingSamples = null;
	private Matcher current = null;

	/**
	 * When true, each sample is checked against the current item as it arrives.
	 */
	private boolean analyzeRuntime = false;
	private boolean running = false;


// ----------------------------------------
// Конструкторы и базовые 

	public ActionSequence() {
		this.pendingSamples = new ArrayList<Sample>();
	}

// ----------------------------------------
// Логические 

	/**
	 * Сериализация последовательности.
	 * @return  JSON-объект с элементами или null.
	 */
	@Override
	public final JSONObject read() {

		JSONObject root = null;

		if(this.items != null) {

			try {

				root = new JSONObject();
				JSONArray array = new JSONArray();
				for(Matcher item : (List<Matcher>)this.items) {
					if(item != null) {
						// Items are cast to SequenceItem; any other Matcher type fails the cast,
						// and read() then returns null.
						array.put(((SequenceItem)item).read());
					}
				}
				root.put("list_item", array);
				JsonFileStore.putValue(root, "is_analyze_runtime", this.analyzeRuntime);

			} catch(Exception exc) {
				exc.printStackTrace();
				root = null;
			}

		}

		return root;

	}

	/**
	 * Запись элементов последовательности.
	 */
	@Override
	public final void setItems(List items) {

		if(items != null) {
			if(items.size() != 0) {
				// Null or empty lists are ignored and the previous items stay; the given list is
				// kept by reference, not copied.
				this.items = items;
				// Setting items always turns runtime analysis on.
				this.analyzeRuntime = true;
				this.reset();
			}
		}

	}

	/**
	 * Создание и инициализация элементов последовательности из JSON.
	 * @param root JSON-объект с элементами.
	 */
	@Override
	public final void write(final JSONObject root) {

		if(root != null) {

			try {

				// Filled first and kept only when whole and not empty, so a missing list or a bad
				// entry leaves the previous items.
				List list = new ArrayList<Object>();
				JSONArray array = root.getJSONArray("list_item");
				int total = array.length();
				for(int i = 0; i < array.length(); ++i) {

					SequenceItem item = new SequenceItem();
					item.write(array.getJSONObject(i));

					TimestampMatcher matcher = new TimestampMatcher();
					// All items share one tolerance derived from the item count; 5 items give 130.
					matcher.setThreshold(SampleRecorder.computeThreshold(total));
					item.setComparator(matcher);

					list.add(item);

				}
				if(list.size() != 0) {
					this.items = list;
					// A missing flag keeps the current value.
					this.analyzeRuntime = ((Boolean)JsonFileStore.getValue(root, "is_analyze_runtime", Boolean.valueOf(this.analyzeRuntime))).booleanValue();
					this.reset();
				}

			} catch(Exception exc) {
				exc.printStackTrace();
			}

		}

	}

	/**
	 * Указывает на наличие элементов.
	 */
	@Override
	public final boolean hasItems() {
		return this.items != null && this.items.size() > 0;
	}

	/**
	 * Сброс и очистка записанных сэмплов для совпадения.
	 */
	@Override
	public final void reset() {
		// Matching starts again from the first item.
		this.current = (Matcher)this.items.get(0);
		this.pendingSamples.clear();
		this.running = true;
	}

	/**
	 * Обработчик сэмпла.
	 * @param sample	Сэмпл касания.
	 */
	@Override
	public final void onSample(Object sample) {

		Sample currentSample = (Sample)sample;
		if(currentSample != null && this.running) {

			if(this.analyzeRuntime) {

				if(this.current.matches(currentSample)) {

					// SequenceItem does not override equals, so indexOf finds this exact instance.
					int index = this.items.indexOf(this.current);
					if(index != this.items.size() - 1) {

						synchronized(this.listeners) {

							this.current = (Matcher)this.items.get(index + 1);

							// При переходе к следующему элементу слушатели не вызываются.
						}

					} else {

						// Stopping first means samples arriving during listener callbacks are
						// ignored until reset() runs.
						this.running = false;
						synchronized(this.listeners) {
							for(SequenceListener listener : (List<SequenceListener>)this.snapshot()) {
								listener.onComplete();
							}
						}
						this.reset();

					}

				} else {

					// Any mismatch reports a miss and restarts from the first item, so a partial
					// match is lost.
					this.running = false;
					synchronized(this.listeners) {
						for(SequenceListener listener : (List<SequenceListener>)this.snapshot()) {
							listener.onMiss();
						}
					}
					this.reset();

				}

			} else {

				this.pendingSamples.add(currentSample);

			}

		}

	}

	/**
	 * Очистка последовательности.
	 */
	@Override
	public final void clearItems() {
		this.items.clear();
		// Samples are ignored until new items reset the sequence.
		this.running = false;
	}

}
