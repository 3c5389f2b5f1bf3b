package com.sd.encuentro.phonegapPlugin;

import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

/** Keeps the month and day asked for, then opens TestActivity to share the reading. */
public class FacebookPlugin extends BasicPlugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		// action and callbackId are ignored; every action opens TestActivity.
		return openWithMonthAndDay(args, TestActivity.class);
	}

}
