/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the comparator of memory cache keys.
 */
package com.a.a.c;

import java.util.Comparator;

public final class d {

	public static Comparator<String> a() {
		return Comparator.naturalOrder();
	}
}
