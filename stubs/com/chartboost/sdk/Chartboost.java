// Stand-in for the Chartboost SDK: it logs each call and never has an ad on screen.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	public static void onStart(Activity activity) {
		Log.i("Chartboost", "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i("Chartboost", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("Chartboost", "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i("Chartboost", "onStop");
	}

	/**
	 * Always false here; Chartboost returns true when it closes a shown ad.
	 */
	public static boolean onBackPressed() {
		return false;
	}
}
