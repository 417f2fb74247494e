/*
 * Stand-in for Google Mobile Ads' full-screen ad, which can't be had here. Nothing is fetched or
 * shown: a request marks it loaded, and show() marks it shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	boolean loaded;
	boolean shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown = true;
	}
}
