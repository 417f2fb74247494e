/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the image decoder.
 */
package com.a.a.b.b;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface b {
	Bitmap a(InputStream in);
}
