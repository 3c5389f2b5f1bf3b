package com.sd.encuentro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twitter.TwitterServer;

/**
 * The start: shares the day given by -Dmes and -Ddia with -Dplugin as the page would, and prints
 * what was shared and where the app went.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

	@Test
	public void share() throws Exception {
		// Points twitter4j at the loopback server before anything is shared.
		TwitterServer.start();
		Activity share = SdEncuentroActivityTest.share(Robolectric.buildActivity(SdEncuentroActivity.class)
				.setup().get(), System.getProperty("plugin"), "[{\"mes\":\"" + System.getProperty("mes")
				+ "\",\"dia\":\"" + System.getProperty("dia") + "\"}]");
		SdEncuentroActivityTest.finishPosts();
		Intent next = shadowOf(share).getNextStartedActivity();
		// Only an intent carrying EXTRA_INTENT, as the email chooser does, is printed as an email;
		// any other next is printed as it is.
		Intent email = next == null ? null : (Intent) next.getParcelableExtra(Intent.EXTRA_INTENT);
		// The server is already running, so start only returns the tweets kept.
		System.out.println("Tweets: " + TwitterServer.start() + "\nFacebook feed: " + Facebook.getFeed()
				+ "\nNext: " + (email == null ? next : "email to " + email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]
				+ "\nSubject: " + email.getStringExtra(Intent.EXTRA_SUBJECT) + "\n" + email.getStringExtra(Intent.EXTRA_TEXT)));
	}

}
