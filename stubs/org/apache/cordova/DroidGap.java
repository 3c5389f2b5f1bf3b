/*
 * Runs the plugin config.xml names for each cordova.exec call. Unlike Cordova, it builds a new
 * plugin each call and drops the result instead of answering the page.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.apache.cordova.api.Plugin;
import org.json.JSONArray;

/**
 * Stand-in for Cordova 2.x's DroidGap: an activity that shows a page in a WebView whose script
 * reaches the plugins named in res/xml/config.xml through cordova.exec(service, action, argsJson).
 */
public class DroidGap extends Activity {

	public void loadUrl(String url) {
		WebView appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void exec(String service, String action, String args) throws Exception {
				XmlResourceParser config = getResources().getXml(getResources().getIdentifier(
						"config", "xml", getPackageName()));
				for (int event = config.next(); event != XmlResourceParser.END_DOCUMENT; event = config.next()) {
					if (event == XmlResourceParser.START_TAG
							&& service.equals(config.getAttributeValue(null, "name"))) {
						Plugin plugin = (Plugin) Class.forName(config.getAttributeValue(null, "value")).newInstance();
						plugin.execute(action, new JSONArray(args), null);
						return;
					}
				}
				throw new ClassNotFoundException("No plugin " + service + " in config.xml");
			}
		}, "cordova");
		setContentView(appView);
		appView.loadUrl(url);
	}

}
