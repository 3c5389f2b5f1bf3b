package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Facebook Android SDK, which can't be had here. Sign-in is not rebuilt: it
 * succeeds at once. A post to me/feed is kept in the stand-in's feed, which answers its id.
 */
public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
	}

	private static final List<String> sFeed = new ArrayList<String>();

	public Facebook(String appId) {
	}

	public static List<String> getFeed() {
		return sFeed;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// Completes at once, unlike the real SDK, which first shows Facebook's sign-in.
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (!"me/feed".equals(graphPath) || !"POST".equals(httpMethod)) {
			throw new IOException("The stand-in only takes posts to me/feed");
		}
		sFeed.add(parameters.getString("message"));
		return "{\"id\":\"" + sFeed.size() + "\"}";
	}

}
