/*
 * Reports whether the device has an available, connected active network, keeping the last answer
 * in a shared singleton.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

	ConnectivityManager connectivityManager;
	boolean connected = false;
	static Context appContext;

	// Single ton instance.
	private static NetworkChecker instance = new NetworkChecker();

	/**
	 * Returns the one shared instance and stores the given context in a static field on each call.
	 */
	public static NetworkChecker getInstance(Context ctx) {
		appContext = ctx;
		return instance;
	}

	// Method to API to check Internet connection status.
	public boolean isOnline(Context cxt) {
		try {
			connectivityManager = (ConnectivityManager) cxt
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			// On failure it logs and returns the previous result, which starts as false.
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
