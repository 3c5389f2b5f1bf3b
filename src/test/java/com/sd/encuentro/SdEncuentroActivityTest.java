/*
 * Each test drives the app as the page would. It loads the main activity, calls the cordova
 * bridge's exec by reflection and builds any activity the plugin started. It then checks the local
 * TwitterServer's tweets, the stub Facebook feed or the email chooser intent. Both stores are
 * static and outlive each test, so the tests read the last entry or compare counts.
 */
package com.sd.encuentro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.android.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import twitter.TwitterServer;

@RunWith(RobolectricTestRunner.class)
public class SdEncuentroActivityTest {

	private static final String MAIN = SdEncuentroActivity.class.getName();

	private List<String> mTweets;
	private SdEncuentroActivity mMain;

	@Before
	public void setUp() throws Exception {
		// Only the first call starts the server, so every later test gets the same list, still
		// holding earlier tweets.
		mTweets = TwitterServer.start();
		mMain = Robolectric.buildActivity(SdEncuentroActivity.class).setup().get();
	}

	/** Calls cordova.exec(plugin, "share", args) as the page does; starts what it opened, if anything. */
	static Activity share(Activity main, String plugin, String args) throws Exception {
		// The bridge is an anonymous, non-public class, so its public exec needs setAccessible
		// before invoke works.
		Object bridge = shadowOf((WebView) shadowOf(main).getContentView()).getJavascriptInterface("cordova");
		Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class);
		exec.setAccessible(true);
		exec.invoke(bridge, plugin, "share", args);
		// Null when the plugin opened nothing, in which case share returns null.
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
	}

	/** Waits for the background posts, then runs their answers on the UI thread. */
	static void finishPosts() throws Exception {
		// An empty task on AsyncTask's serial executor finishes only after the Posts queued before
		// it, so done.get waits for their doInBackground; idling the main looper then runs their
		// onPostExecute.
		FutureTask<Void> done = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
			}
		}, null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String reading(String day) throws Exception {
		return new String(Files.readAllBytes(Paths.get("src/main/assets/www/textos/Enero/Enero" + day + ".txt")),
				"UTF-8");
	}

	@Test
	public void startShowsThePage() {
		assertEquals(SdEncuentroActivity.MAIN_URL,
				shadowOf((WebView) shadowOf(mMain).getContentView()).getLastLoadedUrl());
		assertEquals(mMain, SdEncuentroActivity.reference);
	}

	@Test
	public void twitterTweetsTheReadingAndGoesBack() throws Exception {
		Activity share = share(mMain, "TwitterPlugin", "[{\"mes\":\"Enero\",\"dia\":\"1\"}]");
		finishPosts();
		assertEquals(reading("1").substring(0, 110) + "- Fragmento de 1 Enero", mTweets.get(mTweets.size() - 1));
		assertEquals(MAIN, shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void facebookPostsTheReadingAndGoesBack() throws Exception {
		// dia is a JSON number here; getString in setUpDataHandlerWithMonthAndDay turns it into
		// "2", the same as the string form.
		Activity share = share(mMain, "FacebookPlugin", "[{\"mes\":\"Enero\",\"dia\":2}]");
		finishPosts();
		List<String> feed = Facebook.getFeed();
		assertEquals(reading("2").substring(0, 450) + "- Fragmento de la Lectura 2 Enero", feed.get(feed.size() - 1));
		assertEquals(MAIN, shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emailOpensAChooserWithTheReadingAndAddsNoImage() throws Exception {
		Activity share = share(mMain, "EmailPlugin", "[{\"mes\":\"Enero\",\"dia\":\"1\"}]");
		Intent email = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// An empty list of insert statements shows that the email share wrote no row, such as an
		// image, through the content resolver.
		assertTrue(shadowOf(share.getContentResolver()).getInsertStatements().isEmpty());
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("lector@correo.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("- Enero 1"));
		assertEquals(reading("1"), email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aCallWithoutMonthAndDayOpensNothing() throws Exception {
		// {} has no mes, so getString throws, openWithMonthAndDay logs it and returns null, and no
		// activity starts.
		assertNull(share(mMain, "TwitterPlugin", "[{}]"));
	}

	@Test
	public void aDateWithNoReadingPostsNothingAndStays() throws Exception {
		// Counting before and after works even though the static list keeps tweets from other
		// tests.
		int tweets = mTweets.size();
		Activity share = share(mMain, "TwitterPlugin", "[{\"mes\":\"Enero\",\"dia\":\"31\"}]");
		finishPosts();
		assertEquals(tweets, mTweets.size());
		assertNull(shadowOf(share).getNextStartedActivity());
	}

}
