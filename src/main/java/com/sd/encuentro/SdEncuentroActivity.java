package com.sd.encuentro;

import android.os.Bundle;

import org.apache.cordova.DroidGap;

/**
 * The main screen: the page whose buttons call the share plugins. The plugins open the share
 * activities from the static reference.
 */
public class SdEncuentroActivity extends DroidGap {

	public final static String MAIN_URL = "file:///android_asset/www/index.html";

	public static SdEncuentroActivity reference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plugins open share activities from this static field, so it always holds the latest main
		// activity created.
		reference = this;
		super.loadUrl(MAIN_URL);
	}

}
