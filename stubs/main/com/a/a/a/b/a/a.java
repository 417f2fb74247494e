/*
 * Stand-in for the image-loading library that the app shipped in obfuscated form (no registry
 * serves it under these names): the memory cache that e_2.a.a() asks to wrap the chosen one, with a key comparator.
 */
package com.a.a.a.b.a;

import com.a.a.a.b.a_2;

import java.util.Comparator;

public class a implements a_2 {

	public a(a_2 cache, Comparator<String> keys) {
	}
}
