/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): an image size in pixels.
 */
package com.a.a.b.a;

public class e {
	final int a;
	final int b;

	public e(int width, int height) {
		a = width;
		b = height;
	}
}
