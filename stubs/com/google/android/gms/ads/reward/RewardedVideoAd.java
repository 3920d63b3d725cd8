// Stand-in for AdMob's rewarded video: a load completes on the main looper's next turn;
// show() plays it through to its reward and closes it. It logs resume, pause and destroy; no network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedListener) {
		listener = rewardedListener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem("reward", 1));
		loaded = false;
		listener.onRewardedVideoAdClosed();
	}

	public void resume() {
		Log.i("RewardedVideoAd", "resume");
	}

	public void pause() {
		Log.i("RewardedVideoAd", "pause");
	}

	public void destroy(Context context) {
		Log.i("RewardedVideoAd", "destroy");
	}
}
