// Stand-in for AdMob's banner view: it draws nothing and logs loadAd, resume, pause and destroy; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}

	public void resume() {
		Log.i("AdView", "resume");
	}

	public void pause() {
		Log.i("AdView", "pause");
	}

	public void destroy() {
		Log.i("AdView", "destroy");
	}
}
