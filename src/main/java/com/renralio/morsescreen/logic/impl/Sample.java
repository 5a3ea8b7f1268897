/*
 * Holds one touch sample, made of a time stamp and a screen position, and converts it to and from
 * a JSON object under time_stamp and screen_position. SampleRecorder turns recorded stamps into
 * intervals, and TimestampMatcher compares two samples by both fields.
 */
package com.renralio.morsescreen.logic.impl;

import com.belrovio.core.data.json.JsonStore;
import com.belrovio.util.JsonFileStore;

import org.json.JSONObject;

/**
 * Сэмпл последовательности.
 */
public final class Sample implements JsonStore {



// ----------------------------------------
// Внутреннее состояние 

	private long timeStamp = 0;
	/**
	 * Kept when no position is set or when the JSON lacks screen_position.
	 */
	private int screenPosition = 4096;


// ----------------------------------------
// Свойства 

	public final void setScreenPosition(final int screenPosition) { this.screenPosition = screenPosition; }

	/**
	 * Установка временной метки.
	 */
	public final void setTimeStamp(final long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public final long getTimeStamp() { return this.timeStamp; }

	public final int getScreenPosition() { return this.screenPosition; }

// ----------------------------------------
// Логические 


	/**
	 * Запись данных.
	 * @return JSON-объект с временной меткой и позицией экрана.
	 */
	@Override
	public final JSONObject read() {
		JSONObject root = new JSONObject();
		JsonFileStore.putValue(root, "time_stamp", Long.valueOf(this.timeStamp));
		JsonFileStore.putValue(root, "screen_position", Integer.valueOf(this.screenPosition));
		return root;
	}

	/**
	 * Загрузка данных.
	 * @param root JSON-объект с временной меткой и позицией экрана.
	 */
	@Override
	public final void write(final JSONObject root) {
		if(root != null) {
			// Absent keys keep the current values, so writing an empty object changes nothing.
			this.timeStamp = ((Long)JsonFileStore.getValue(root, "time_stamp", Long.valueOf(this.timeStamp))).longValue();
			this.screenPosition = ((Integer)JsonFileStore.getValue(root, "screen_position", Integer.valueOf(this.screenPosition))).intValue();
		}
	}

}
