/*
 * Both publish methods wrap their network call in an anonymous Post. Post runs post() in
 * doInBackground and calls shared() from onPostExecute only when post() returned without throwing.
 * A Facebook post first goes through mFacebook.authorize and is queued only from its onComplete,
 * so the sign-in result must reach facebookCallback for that session to finish.
 */
package com.sd.encuentro.phonegapPlugin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;

import twitter4j.TwitterFactory;

/**
 * Posts a status to Twitter or Facebook off the UI thread, then tells the ShareInterface on the UI
 * thread. A failed post is logged and the listener is not told.
 */
public class ShareTask {

	private static final String TAG = "ShareTask";
	private static final String FACEBOOK_APP_ID = "sd-encuentro";

	private final Activity mActivity;
	private final ShareInterface mListener;
	/**
	 * One Facebook object for each ShareTask, so publishFacebookStatus and facebookCallback work
	 * on the same session.
	 */
	private final Facebook mFacebook = new Facebook(FACEBOOK_APP_ID);

	public ShareTask(Activity activity, ShareInterface listener) {
		mActivity = activity;
		mListener = listener;
	}

	public void publishTwitterStatus(final String status) {
		new Post() {
			@Override
			void post() throws Exception {
				TwitterFactory.getSingleton().updateStatus(status);
			}

			@Override
			void shared() {
				mListener.twitterShared();
			}
		}.execute();
	}

	public void publishFacebookStatus(final String status) {
		// The post is started only from onComplete, so a sign-in that never completes posts
		// nothing and tells the listener nothing.
		mFacebook.authorize(mActivity, new String[] { "publish_stream" }, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				new Post() {
					@Override
					void post() throws Exception {
						Bundle params = new Bundle();
						params.putString("message", status);
						mFacebook.request("me/feed", params, "POST");
					}

					@Override
					void shared() {
						mListener.facebookShared();
					}
				}.execute();
			}
		});
	}

	/** Hands the result of Facebook's sign-in activity back to the SDK. */
	public void facebookCallback(int requestCode, int resultCode, Intent data) {
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Static, so Post itself holds no ShareTask; the anonymous subclasses reach mFacebook and
	 * mListener through the enclosing instance.
	 */
	private abstract static class Post extends AsyncTask<Void, Void, Boolean> {

		abstract void post() throws Exception;

		abstract void shared();

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				post();
				return true;
			} catch (Exception e) {
				Log.e(TAG, "Share failed", e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean posted) {
			if (posted) {
				shared();
			}
		}
	}

}
