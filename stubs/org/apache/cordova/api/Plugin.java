package org.apache.cordova.api;

import org.json.JSONArray;

/**
 * Stand-in for Cordova 2.x's plugin base class: DroidGap's bridge makes the plugin that
 * res/xml/config.xml names and runs its execute.
 */
public abstract class Plugin {

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

}
