/*
 * Holds one static interstitial ad and wraps the loading and showing of interstitial and banner
 * ads, swallowing every exception so ad failures never reach callers.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	static InterstitialAd interstitialAd = null;

	public static void showInterstitial() {
		try {
			// Shows the ad only once it has finished loading; otherwise the call does nothing.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {

		}
	}

	public static void loadInterstitial(Context context) {
		try {

			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(context.getString(R.string.full));
			AdRequest cInterReq = new AdRequest.Builder()
					.build();
			interstitialAd.loadAd(cInterReq);
		} catch (Exception e) {

		}

	}

	public static void loadBanner(AdView abContainer) {
		try {

			AdRequest cBannerReq = new AdRequest.Builder()
					.build();
			abContainer.loadAd(cBannerReq);
		} catch (Exception e) {

		}
	}

}
