/*
 * Collects samples between startRecording() and stopRecording(). Once recording has stopped, it
 * turns them into SequenceItem patterns that store the gap since the previous sample. Each item
 * gets a TimestampMatcher whose tolerance grows with the sample count; ActionSequence uses the
 * same formula when it restores items from JSON.
 */
package com.renralio.morsescreen.logic.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Записывает последовательность сэмплов и строит из неё образец.
 */
public final class SampleRecorder {



// ----------------------------------------
// Данные 

	private boolean recording = false;
	private List samples = null;


// ----------------------------------------
// Конструкторы и базовые 

	public SampleRecorder() {
		this.samples = new ArrayList<Sample>();
	}


// ----------------------------------------
// Автоматические 

	/**
	 * Расчёт допуска по времени для заданного числа сэмплов.
	 */
	public static long computeThreshold(final int totalSample) {
		// Ten more for each sample beyond two: 2 samples give 100, 5 give 130, and 1 gives 90.
		return 100 + 10 * (totalSample - 2);
	}

// ----------------------------------------
// Логические 

	public final void record(final Sample sample) {
		// Samples that arrive outside a recording are dropped, and so are null ones.
		if(sample != null && this.recording) {
			this.samples.add(sample);
		}
	}

	public final boolean isRecording() { return this.recording; }

	/**
	 * Начало записи.
	 */
	public final void startRecording() {
		// Calling it during a recording keeps the samples collected so far.
		if(!this.recording) {
			this.samples.clear();
			this.recording = true;
		}
	}

	/**
	 * Окончание записи.
	 */
	public final void stopRecording() {
		this.recording = false;
	}

	/**
	 * Возвращает количество собранных сэмплов.
	 */
	public final int getSampleCount() { return this.samples.size(); }

	/**
	 * Построение образца последовательности из интервалов между сэмплами.
	 */
	public final List buildSequence() {

		List result = null;

		// Returns null while still recording; with no samples it returns an empty list.
		if(!this.recording) {

			// No samples build an empty sequence.
			Sample firstSample = this.samples.isEmpty() ? null : (Sample)this.samples.get(0);
			
			long previousStamp = (firstSample != null) ? firstSample.getTimeStamp() : 0L;
			int totalSampleCount = this.samples.size();
			List<SequenceItem> items = new ArrayList<SequenceItem>();

			for(Sample currentSample : (List<Sample>)this.samples) {

				if(currentSample != null) {

					long currentStamp = currentSample.getTimeStamp();
					Sample sample = new Sample();
					// When the first sample is not null, its item gets 0 because previousStamp
					// starts at its own stamp; stamps 1000, 1300 and 1450 give 0, 300 and 150.
					sample.setTimeStamp(currentStamp - previousStamp);
					sample.setScreenPosition(currentSample.getScreenPosition());

					SequenceItem item = new SequenceItem();
					item.setItem(sample);

					TimestampMatcher matcher = new TimestampMatcher();
					// The count includes null entries, which are skipped for items but still raise
					// the tolerance.
					matcher.setThreshold(computeThreshold(totalSampleCount));
					item.setComparator(matcher);

					items.add(item);

					previousStamp = currentStamp;

				}

			}

			result = items;

		}

		return result;

	}


}
