package com.sd.encuentro.phonegapPlugin;

import android.app.Activity;
import android.content.Intent;

public class ActivityHandler {

	/** Starts the target activity from the given one. */
	public static void openTargetActivity(Activity from, Class<? extends Activity> target) {
		// A null from throws NullPointerException; plugins pass SdEncuentroActivity.reference
		// here.
		from.startActivity(new Intent(from, target));
	}

}
