/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): its log.
 */
package com.a.a.c;

import android.util.Log;

public final class c {
	private static boolean enabled;

	/** Turns the log on or off. */
	public static void a(boolean on) {
		enabled = on;
	}

	/** Logs a warning while the log is on. */
	public static void c(String message) {
		if (enabled) {
			Log.w("ImageLoader", message);
		}
	}
}
