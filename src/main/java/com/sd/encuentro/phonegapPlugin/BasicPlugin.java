package com.sd.encuentro.phonegapPlugin;

import android.app.Activity;
import android.util.Log;

import com.sd.encuentro.SdEncuentroActivity;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the share plugins: keeps the month and day that the page asks for.
 */
public abstract class BasicPlugin extends Plugin {

	/**
	 * A missing mes keeps nothing, but a missing dia throws after the new mes is already kept.
	 */
	protected void setUpDataHandlerWithMonthAndDay(JSONObject params) throws JSONException {
		DataHandler dataHandler = DataHandler.instance();
		dataHandler.put("mes", params.getString("mes"));
		dataHandler.put("dia", params.getString("dia"));
	}

	protected PluginResult getSuccessResult() {
		return new PluginResult(PluginResult.Status.OK);
	}

	/**
	 * Keeps the month and day of the first argument, then opens the share activity from the main
	 * one. Without them the JSONException is logged and nothing is answered.
	 */
	protected PluginResult openWithMonthAndDay(JSONArray args, Class<? extends Activity> target) {
		try {
			// An empty args array also throws JSONException here and ends with the same null
			// answer.
			setUpDataHandlerWithMonthAndDay(args.getJSONObject(0));
			// The month and day are kept first so the share activity can read them when it starts.
			ActivityHandler.openTargetActivity(SdEncuentroActivity.reference, target);
			return getSuccessResult();
		} catch (JSONException e) {
			Log.d(getClass().getSimpleName(), e.getMessage());
			return null;
		}
	}

}
