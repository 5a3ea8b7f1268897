package com.belrovio.core.data.json;

import org.json.JSONObject;

/**
 * An object that stores itself as a JSON object: read() gives it, write() loads it back.
 */
public interface JsonStore {
	public JSONObject read();
	public void write(JSONObject root);
}
