package com.sd.encuentro.phonegapPlugin;

/**
 * Told on the UI thread once a share has been done.
 */
public interface ShareInterface {

	/**
	 * ShareTask calls these only after a post succeeded.
	 */
	void facebookShared();

	void twitterShared();

	void emailShared();

}
