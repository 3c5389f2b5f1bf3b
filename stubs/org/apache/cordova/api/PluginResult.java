package org.apache.cordova.api;

/**
 * Stand-in for Cordova 2.x's plugin result. The stand-in bridge answers the page nothing.
 */
public class PluginResult {

	public enum Status {
		OK
	}

	/**
	 * Status is dropped, unlike Cordova, which keeps it.
	 */
	public PluginResult(Status status) {
	}

}
