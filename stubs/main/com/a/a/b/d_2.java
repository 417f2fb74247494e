/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the image loader.
 */
package com.a.a.b;

import android.widget.ImageView;

import java.io.InputStream;

public class d_2 {
	private static final d_2 instance = new d_2();
	private e_2 configuration;

	public static d_2 a() {
		return instance;
	}

	/** Takes the configuration that later loads run through. */
	public void a(e_2 configuration) {
		this.configuration = configuration;
	}

	/** Shows the image at imageUri in the view, through the configuration's downloader and decoder. */
	public void a(String imageUri, ImageView view) {
		try (InputStream in = configuration.p.a(imageUri, null)) {
			view.setImageBitmap(configuration.q.a(in));
		} catch (Exception e) {
			com.a.a.c.c.c("Can't load " + imageUri + ": " + e);
			if (configuration.r.imageOnFail != 0) {
				view.setImageResource(configuration.r.imageOnFail);
			}
		}
	}
}
