/*
 * Opens an app chooser for sending the day's reading by email as soon as the activity is created.
 * exportByEmail reads the month and day from DataHandler, loads the matching text asset in full as
 * the message body, and builds an ACTION_SEND intent with a fixed recipient and a subject naming
 * that day. mShareTask is still created so that onActivityResult can forward results to it. Each
 * of the three ShareInterface callbacks returns to SdEncuentroActivity.
 */
package com.sd.encuentro.phonegapPlugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.Toast;

import com.sd.encuentro.SdEncuentroActivity;
import com.sd.encuentro.uno.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class TestActivityE extends Activity implements ShareInterface {

	private ShareTask mShareTask;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		mShareTask = new ShareTask(this, this);
		
		try {
			exportByEmail();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	private void exportByEmail() throws IOException {

		DataHandler dataHandle = DataHandler.instance();

		final String mes = (String) dataHandle.get("mes");
		final String dia = (String) dataHandle.get("dia");
		final String subject = "A\u00ef\u00bf\u00bdo B\u00ef\u00bf\u00bdblico - " + mes + " "+ dia;
		AssetManager am = this.getBaseContext().getAssets();

		// This uses the same asset layout as the other share activities, for example
		// www/textos/Enero/Enero1.txt, but the whole text is sent with no truncation.
		String body = convertStreamToString(am.open("www/textos/" + mes
				+ "/" + mes + dia + ".txt"));

		String to = "lector@correo.example";

		final Intent emailIntent = new Intent(
				Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in a
		// one-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { to });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		// The chooser lists only apps that handle ACTION_SEND for this MIME type, even though the
		// body is passed as a plain EXTRA_TEXT string.
		emailIntent.setType("text/html");

		try {
			// createChooser makes the user pick the sending app each time. If no app can take the
			// intent, the ActivityNotFoundException below shows a short toast instead of ending
			// the activity with an error.
			startActivity(Intent.createChooser(emailIntent, "Comp\u00ef\u00bf\u00bdrtelo con todos"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(TestActivityE.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every result is forwarded to the Facebook handler, whatever the request code, as in the
		// other share activities.
		mShareTask.facebookCallback(requestCode, resultCode, data);
	}

	@Override
	public void facebookShared() {
		ActivityHandler.openTargetActivity(TestActivityE.this,
				SdEncuentroActivity.class);

	}

	@Override
	public void twitterShared() {
		ActivityHandler.openTargetActivity(TestActivityE.this,
				SdEncuentroActivity.class);

	}

	@Override
	public void emailShared() {
		ActivityHandler.openTargetActivity(TestActivityE.this,
				SdEncuentroActivity.class);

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

	public static TestActivityE reference;

}
