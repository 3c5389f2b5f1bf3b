/*
 * Builds a Facebook status from the reading text for the month and day held in DataHandler, and
 * sends it through ShareTask as soon as the activity is created. onCreate must create mShareTask
 * before exportOnFacebook runs, because both publishing and the onActivityResult forwarding use
 * it. When facebookShared is called, the activity moves on to SdEncuentroActivity.
 */
package com.sd.encuentro.phonegapPlugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.sd.encuentro.SdEncuentroActivity;
import com.sd.encuentro.uno.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class TestActivity extends Activity implements ShareInterface {

	private ShareTask mShareTask;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// This activity is passed for both constructor arguments; it implements ShareInterface,
		// whose callbacks are defined below.
		mShareTask = new ShareTask(this, this);
		

		try {
			exportOnFacebook();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void exportOnFacebook() throws IOException {
		AssetManager am = this.getBaseContext().getAssets();
		DataHandler dataHandle = DataHandler.instance();

		String mes = (String) dataHandle.get("mes");
		String dia = (String) dataHandle.get("dia");
		// The month names both the folder and the file prefix, so mes "Enero" and dia "1" give
		// www/textos/Enero/Enero1.txt.
		String status = convertStreamToString(am.open("www/textos/" + mes + "/"
				+ mes + dia + ".txt"));
		// Text shorter than 450 characters makes substring throw StringIndexOutOfBoundsException,
		// which is not an IOException and so passes the catch in onCreate.
		status = status.substring(0, 450) + "- Fragmento de la Lectura " + dia
				+ " " + mes;
		mShareTask.publishFacebookStatus(status);
	}

	public void exportOnTwitter() {
		String status = "Guia encuentro 2 ";
		mShareTask.publishTwitterStatus(status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mShareTask.facebookCallback(requestCode, resultCode, data);
	}

	@Override
	public void facebookShared() {
		ActivityHandler.openTargetActivity(TestActivity.this,
				SdEncuentroActivity.class);

	}

	@Override
	public void twitterShared() {

	}

	@Override
	public void emailShared() {

	}

	/**
	 * Decodes the stream as UTF-8 in chunks of up to 1024 characters and closes it in finally even
	 * if reading fails; a null stream yields an empty string.
	 */
	public String convertStreamToString(InputStream is) throws IOException {
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}

	private final static String SPLASH_SCREEN = "splashscreen";
	public final static String MAIN_URL = "file:///android_asset/www/index.html";

	public static TestActivity reference;

}
