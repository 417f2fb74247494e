/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the display options of a load.
 */
package com.a.a.b;

import android.graphics.Bitmap;

import com.a.a.b.a.d;

public final class c_2 {
	boolean cacheInMemory;
	boolean cacheOnDisk;
	boolean considerExif;
	int imageOnLoading;
	int imageForEmptyUri;
	int imageOnFail;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	d scaleType;

	/** Options with nothing set. */
	public static c_2 t() {
		return new a().a();
	}

	public static class a {
		private final c_2 options = new c_2();

		public a a(boolean cacheInMemory) {
			options.cacheInMemory = cacheInMemory;
			return this;
		}

		public a b(boolean cacheOnDisk) {
			options.cacheOnDisk = cacheOnDisk;
			return this;
		}

		public a d(boolean considerExif) {
			options.considerExif = considerExif;
			return this;
		}

		public a a(int imageOnLoading) {
			options.imageOnLoading = imageOnLoading;
			return this;
		}

		public a b(int imageForEmptyUri) {
			options.imageForEmptyUri = imageForEmptyUri;
			return this;
		}

		public a c(int imageOnFail) {
			options.imageOnFail = imageOnFail;
			return this;
		}

		public a a(Bitmap.Config bitmapConfig) {
			options.bitmapConfig = bitmapConfig;
			return this;
		}

		public a a(d scaleType) {
			options.scaleType = scaleType;
			return this;
		}

		public c_2 a() {
			return options;
		}
	}
}
