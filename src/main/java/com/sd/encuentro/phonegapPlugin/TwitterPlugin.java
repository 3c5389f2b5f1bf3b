package com.sd.encuentro.phonegapPlugin;

import android.util.Log;

import com.sd.encuentro.SdEncuentroActivity;

import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin that stores the requested month and day, then opens TestActivityT to post to
 * Twitter.
 */
public class TwitterPlugin extends BasicPlugin {

	
	private static final String TAG = "TwitterPlugin";

	/**
	 * Executes the request.
	 * 
	 * @param action
	 *            The action to execute.
	 * @param args
	 *            JSONArry of arguments for the plugin.
	 * @param callbackId
	 *            The callback id used when calling back into JavaScript.
	 * @return A PluginResult object with a status and message.
	 */
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult result = null;

		Log.d(TAG, "TwitterPlugin called action: " + action + " args: " + args);

		try {
			// The first argument must be a JSON object holding the month and day for the reading.
			JSONObject params = args.getJSONObject(0);
			setUpDataHandlerWithMonthAndDay(params);

			// Launches from the static SdEncuentroActivity.reference, so that activity must
			// already exist.
			ActivityHandler.openTargetActivity(SdEncuentroActivity.reference,
					TestActivityT.class);

			result = getSuccessResult();
		} catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}

		return result;
	}

}
