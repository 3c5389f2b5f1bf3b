package com.sd.encuentro.phonegapPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide store through which the plugins hand the month ("mes") and day ("dia") to the share
 * activities.
 */
public class DataHandler {

	private static final DataHandler sInstance = new DataHandler();

	/**
	 * Values are never removed, so an earlier day stays until a later put replaces it.
	 */
	private final Map<String, Object> mValues = new HashMap<String, Object>();

	public static DataHandler instance() {
		return sInstance;
	}

	public Object get(String key) {
		return mValues.get(key);
	}

	public void put(String key, Object value) {
		mValues.put(key, value);
	}

}
