/*
 * Posts a fragment of the day's reading to Twitter as soon as the activity is created;
 * TwitterPlugin opens this activity after calling setUpDataHandlerWithMonthAndDay. exportOnTwitter
 * builds the status from the month and day in DataHandler and hands it to ShareTask. The Facebook
 * and Twitter callbacks both return to SdEncuentroActivity.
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

public class TestActivityT extends Activity implements ShareInterface {

	private ShareTask mShareTask;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		mShareTask = new ShareTask(this, this);
		try {
			exportOnTwitter();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void exportOnFacebook() throws IOException {
		String status = convertStreamToString(this.getBaseContext().getAssets().open(
				"www/textos/Enero/Enero1.txt"));
		// This variant reads only the fixed January 1 asset and keeps its first 450 characters.
		status = status.substring(0, 450) + "- Fragmento de la Lectura 1 Enero";
		mShareTask.publishFacebookStatus(status);
	}

	public void exportOnTwitter() throws IOException {
		AssetManager am = this.getBaseContext().getAssets();

		DataHandler dataHandle = DataHandler.instance();

		final String mes = (String) dataHandle.get("mes");
		final String dia = (String) dataHandle.get("dia");

		String status = convertStreamToString(am.open("www/textos/" + mes
				+ "/" + mes + dia + ".txt"));
		// Keeps the first 110 characters and appends the day and month; for example, dia "1" and
		// mes "Enero" add "- Fragmento de 1 Enero". Text shorter than 110 characters makes
		// substring throw StringIndexOutOfBoundsException, which the IOException catch in onCreate
		// does not handle.
		status = status.substring(0, 110) + "- Fragmento de " + dia + " "
				+ mes;
		mShareTask.publishTwitterStatus(status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every activity result goes to ShareTask.facebookCallback, whatever the request code.
		mShareTask.facebookCallback(requestCode, resultCode, data);
	}

	@Override
	public void facebookShared() {
		ActivityHandler.openTargetActivity(TestActivityT.this,
				SdEncuentroActivity.class);

	}

	@Override
	public void twitterShared() {
		ActivityHandler.openTargetActivity(TestActivityT.this,
				SdEncuentroActivity.class);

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

	public static TestActivityT reference;

}
