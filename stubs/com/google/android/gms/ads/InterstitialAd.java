// Stand-in for AdMob's interstitial: a load completes on the main looper's next turn; show() opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener = new AdListener() {};
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		listener.onAdOpened();
		loaded = false;
		listener.onAdClosed();
	}
}
